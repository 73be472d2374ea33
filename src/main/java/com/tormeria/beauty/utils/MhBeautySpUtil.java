/*
 * Lazily created singleton over one private SharedPreferences file. It offers typed save and read
 * pairs for String, boolean, int, long and float, a batch save from an ArrayMap, and removal of
 * several keys. Each write opens its own editor and finishes with apply, so readers in this
 * process see the value at once while the disk write happens in the background. Reads return a
 * default when the key is absent. Every method checks the preferences object for null first.
 */
package com.tormeria.beauty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.SpUtil;

public class MhBeautySpUtil {
    private SharedPreferences mSharedPreferences;
    private static MhBeautySpUtil sInstance;

    private MhBeautySpUtil() {
        // MODE_PRIVATE limits the file to this app.
        mSharedPreferences = CommonAppContext.getInstance().getSharedPreferences("MhBeautySpUtil", Context.MODE_PRIVATE);
    }

    public static MhBeautySpUtil getInstance() {
        if (sInstance == null) {
            // The inner check runs under a lock on SpUtil.class, so only one thread constructs the
            // instance.
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new MhBeautySpUtil();
                }
            }
        }
        return sInstance;
    }

    public void saveValue(String key, String data) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, data);
            editor.apply();
        }
    }

    public String getStringValue(String key) {
        // A missing key yields this empty string rather than null.
        String str = "";
        if (mSharedPreferences != null) {
            str = mSharedPreferences.getString(key, str);
        }
        return str;
    }

    public void saveValue(String key, boolean data) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, data);
            editor.apply();
        }
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean def) {
        boolean bool = def;
        if (mSharedPreferences != null) {
            // If the key was stored with another type, SharedPreferences throws ClassCastException
            // instead of returning the default.
            bool = mSharedPreferences.getBoolean(key, bool);
        }
        return bool;
    }

    public void saveValue(String key, int data) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putInt(key, data);
            editor.apply();
        }
    }

    /**
     * A missing key reads as 0.
     */
    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int def) {
        int value = def;
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getInt(key, value);
        }
        return value;
    }

    public void saveValue(String key, long data) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, data);
            editor.apply();
        }
    }

    /**
     * A missing key reads as 0.
     */
    public long getLongValue(String key) {
        return getLongValue(key, 0);
    }

    public long getLongValue(String key, long def) {
        long value = def;
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getLong(key, value);
        }
        return value;
    }

    public void saveValue(String key, float data) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putFloat(key, data);
            editor.apply();
        }
    }

    /**
     * A missing key reads as 0.
     */
    public float getFloatValue(String key) {
        return getFloatValue(key, 0);
    }

    public float getFloatValue(String key, float def) {
        float value = def;
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getFloat(key, value);
        }
        return value;
    }

    /**
     * All entries go into one editor and one apply. Values of any other type, such as Double or
     * null, are skipped without notice. A null map throws when its size is read.
     */
    public void saveValue(ArrayMap<String, ?> map) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            int size = map.size();
            for (int i = 0; i < size; i++) {
                Object value = map.valueAt(i);
                if (value instanceof String) {
                    editor.putString(map.keyAt(i), (String) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(map.keyAt(i), (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(map.keyAt(i), (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(map.keyAt(i), (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(map.keyAt(i), (Float) value);
                }
            }
            editor.apply();
        }
    }
    /**
     * All removals are applied together. Keys that are not stored are ignored, and an empty
     * argument list still applies an empty edit.
     */
    public void remove(String... keys) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor edit = mSharedPreferences.edit();
            for (String key : keys) {
                edit.remove(key);
            }
            edit.apply();
        }
    }


}
