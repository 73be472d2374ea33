/*
 * Error logging under the single tag "log".
 */
package com.pelbelia.common.utils;

import android.util.Log;

public class L {

    private static final String TAG = "log";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
