package com.pelbelia.common.utils;

public class StringUtil {

    /**
     * Joins the texts in order; a null one is skipped.
     */
    public static String contact(String... args) {
        // No texts, or only null texts, give an empty string.
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
