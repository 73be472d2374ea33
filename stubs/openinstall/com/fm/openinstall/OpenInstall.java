// Stand-in for the OpenInstall SDK, which the registries do not serve and whose wake-up needs its
// vendor's server: the link's own query parameters are the wake-up data.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    /**
     * The stand-in needs nothing set up.
     */
    public static void init(Context context) {
    }

    /**
     * Hands the link's query parameters to the listener as the text of a JSON object, or no data
     * when the intent carries no link.
     */
    public static void getWakeUp(Intent intent, AppWakeUpListener listener) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null) {
            listener.onWakeUpFinish(null, null);
            return;
        }
        JSONObject obj = new JSONObject();
        for (String name : uri.getQueryParameterNames()) {
            obj.put(name, uri.getQueryParameter(name));
        }
        listener.onWakeUpFinish(new AppData(obj.toJSONString()), null);
    }
}
