package com.pelbelia.main.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

public class MainHttpUtil {

    /**
     * The go-live conditions: time and subsidy switches, rule title and text, gift takes.
     */
    public static void openLiveCondition(HttpCallback callback) {
        HttpClient.get("openLiveCondition", callback);
    }

    /**
     * UserHomeActivity cancels the tag "getUserDynamicList" on destroy, so renaming one means
     * renaming the other.
     */
    public static void getUserDynamicList(String toUid, int p, HttpCallback callback) {
        HttpClient.get("getUserDynamicList", callback, "touid", toUid, "p", p);
    }
}
