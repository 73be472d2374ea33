/*
 * Lazy singleton over the default SharedPreferences. The first getInstance call must come after
 * CommonAppContext.onCreate has set its instance.
 */
package com.pelbelia.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelbelia.common.CommonAppContext;

/**
 * The app's default preferences.
 */
public class SpUtil {

    private static SpUtil sInstance;
    private SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(CommonAppContext.getInstance());
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
