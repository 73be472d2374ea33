/*
 * Sends each call as a GET through one shared OkHttpClient and tags it with the call's name. It
 * keeps each call in sCalls until its result is posted to the main thread. There deliver parses
 * the reply and calls onSuccess or onError, unless cancel(tag) has cancelled the call first, in
 * which case neither runs.
 */
package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls GET server/name?uid=signed-in uid&params, tagged with the call's name, and hands
 * {"code","msg","info":[...]} to the callback on the main thread.
 */
public class HttpClient {

    private static final OkHttpClient sOkHttpClient = new OkHttpClient();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /** Calls whose callback has not run yet. */
    private static final Set<Call> sCalls = Collections.synchronizedSet(new HashSet<Call>());

    /**
     * params are pairs of name and value.
     */
    public static void get(String name, final HttpCallback callback, Object... params) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        // The uid is always added first. Then the params are read in pairs. Example: get("a", cb,
        // "p", 2, "x") gives ?uid=...&p=2, and the unpaired "x" is dropped because the loop needs
        // i + 1 < length.
        HttpUrl.Builder builder = HttpUrl.get(config.getServerUrl() + name).newBuilder()
                .addQueryParameter("uid", config.getUid());
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // The tag is the call's name, and cancel matches calls by this tag.
        Request request = new Request.Builder().url(builder.build()).tag(name).build();
        Call call = sOkHttpClient.newCall(request);
        // The call is added before enqueue, so cancel can reach it at once.
        sCalls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status gives a null body, which deliver reports through onError.
                deliver(call, response.isSuccessful() ? response.body().string() : null, callback);
            }
        });
    }

    private static void deliver(final Call call, final String body, final HttpCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The call is removed and checked for cancellation on the main thread. A cancel
                // made from that thread before this runnable therefore always stops the callback,
                // even if the response had already arrived.
                sCalls.remove(call);
                if (call.isCanceled()) {
                    return;
                }
                JSONObject obj = null;
                try {
                    obj = body != null ? JSON.parseObject(body) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed request, a non-2xx status or an unparsable body all end in onError.
                if (obj == null) {
                    callback.onError();
                    return;
                }
                JSONArray array = obj.getJSONArray("info");
                // A missing info key gives an empty array, not null. A missing code reads as 0
                // through getIntValue.
                String[] info = new String[array != null ? array.size() : 0];
                for (int i = 0; i < info.length; i++) {
                    info[i] = array.getString(i);
                }
                callback.onSuccess(obj.getIntValue("code"), obj.getString("msg"), info);
            }
        });
    }

    /**
     * Cancels the calls of that tag whose callback has not run; it will not run.
     */
    public static void cancel(String tag) {
        // Iterating a synchronizedSet needs a lock on the set itself, or an add from another
        // thread during the loop could break the iteration.
        synchronized (sCalls) {
            for (Call call : sCalls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
