package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;

import java.io.IOException;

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

    /**
     * params are pairs of name and value.
     */
    public static void get(String name, final HttpCallback callback, Object... params) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        HttpUrl.Builder builder = HttpUrl.get(config.getServerUrl() + name).newBuilder()
                .addQueryParameter("uid", config.getUid());
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(builder.build()).tag(name).build();
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(call, response.isSuccessful() ? response.body().string() : null, callback);
            }
        });
    }

    private static void deliver(final Call call, final String body, final HttpCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                JSONObject obj = null;
                try {
                    obj = body != null ? JSON.parseObject(body) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (obj == null) {
                    callback.onError();
                    return;
                }
                JSONArray array = obj.getJSONArray("info");
                String[] info = new String[array != null ? array.size() : 0];
                for (int i = 0; i < info.length; i++) {
                    info[i] = array.getString(i);
                }
                callback.onSuccess(obj.getIntValue("code"), obj.getString("msg"), info);
            }
        });
    }

    /**
     * Cancels the queued and running calls of that tag; their callbacks are not called.
     */
    public static void cancel(String tag) {
        for (Call call : sOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : sOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
