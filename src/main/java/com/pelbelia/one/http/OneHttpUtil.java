/*
 * Static wrappers, each making one HttpClient.get call with a request name followed by alternating
 * parameter names and values. They cover the friend list, friend deletion, live times, going live,
 * the gift rank and mic invitations. Results arrive through the caller's HttpCallback.
 */
package com.pelbelia.one.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Each request is tagged with its method's name, which cancel takes.
 */
public class OneHttpUtil {

    public static void cancel(String tag) {
        // Pass a request's name, such as "getFriendList", to cancel that request.
        HttpClient.cancel(tag);
    }

    public static void getFriendList(int p, HttpCallback callback) {
        HttpClient.get("getFriendList", callback, "p", p);
    }

    public static void deleteFriend(String friendId, HttpCallback callback) {
        HttpClient.get("deleteFriend", callback, "friendid", friendId);
    }

    public static void getLiveTimeList(HttpCallback callback) {
        HttpClient.get("getLiveTimeList", callback);
    }

    public static void startLive(String liveTimeId, int giftTakeType, String giftTake, boolean subsidy, HttpCallback callback) {
        // The boolean subsidy is sent as a number: true becomes 1 and false becomes 0.
        HttpClient.get("startLive", callback, "live_time_id", liveTimeId, "gift_take_type", giftTakeType,
                "gift_take", giftTake, "subsidy", subsidy ? 1 : 0);
    }

    public static void getGiftRankList(String stream, String toUid, int p, HttpCallback callback) {
        HttpClient.get("getGiftRankList", callback, "stream", stream, "touid", toUid, "p", p);
    }

    public static void getInviteMicUserList(String liveUid, int sex, HttpCallback callback) {
        HttpClient.get("getInviteMicUserList", callback, "liveuid", liveUid, "sex", sex);
    }

    public static void inviteMic(String stream, String toUid, HttpCallback callback) {
        HttpClient.get("inviteMic", callback, "stream", stream, "touid", toUid);
    }
}
