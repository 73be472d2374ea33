/*
 * Converts dp values to whole pixels using the display density, which is read once when the class
 * loads.
 */
package com.tormeria.beauty.utils;

import com.pelbelia.common.CommonAppContext;

public class DpUtil {
    private static float scale = CommonAppContext.getInstance().getResources().getDisplayMetrics().density;

    public static int dp2px(int dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
