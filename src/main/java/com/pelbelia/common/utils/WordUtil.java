/*
 * Reads a string resource through the application context.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.getInstance().getString(res);
    }
}
