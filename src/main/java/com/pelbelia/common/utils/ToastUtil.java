/*
 * Short toasts on the application context, so a toast can still show after the calling activity is
 * gone.
 */
package com.pelbelia.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelbelia.common.CommonAppContext;

public class ToastUtil {

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    /**
     * An empty text shows nothing.
     */
    public static void show(String s) {
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(CommonAppContext.getInstance(), s, Toast.LENGTH_SHORT).show();
        }
    }
}
