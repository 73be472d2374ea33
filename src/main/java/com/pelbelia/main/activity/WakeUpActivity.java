/*
 * Handles an app wake-up link: it asks the OpenInstall SDK for the data attached to the launching
 * intent, reads a live uid from it, and stores that uid for the app to pick up later. onCreate and
 * onNewIntent both start the SDK and schedule the lookup one second later, and the SDK answers
 * through onWakeUpFinish. If the app has already launched, the existing task is brought to the
 * front; otherwise the launcher screen is started. The activity finishes in every case.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SpUtil;

import java.util.List;

public class WakeUpActivity extends Activity implements AppWakeUpListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // The window is set to a transparent, light status bar before super.onCreate, so the
        // screen draws behind it while it is briefly visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        CommonAppContext.initSdk();
        // getWakeUp runs one second after initSdk, so the SDK starts before it is asked for
        // wake-up data.
        CommonAppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                OpenInstall.getWakeUp(getIntent(), WakeUpActivity.this);
            }
        }, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and the old link would
        // be handled again.
        setIntent(intent);
        CommonAppContext.initSdk();
        CommonAppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getIntent() is the new intent, set above.
                OpenInstall.getWakeUp(getIntent(), WakeUpActivity.this);
            }
        }, 1000);
    }

    @Override
    public void onWakeUpFinish(AppData data, com.fm.openinstall.model.Error error) {
        if (data != null) {
            String json = data.getData();
            if (!TextUtils.isEmpty(json)) {
                String uid = null;
                try {
                    // Bad JSON is caught and leaves uid null, so nothing is stored, but the
                    // activity still finishes below.
                    JSONObject obj = JSON.parseObject(json);
                    if (obj != null) {
                        uid = obj.getString("liveuid");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(uid)) {
                    // The uid is saved before the app is brought forward or started, so the screen
                    // that appears next can read it.
                    SpUtil.getInstance().setStringValue("weakUpLiveUid", uid);
                    if (CommonAppConfig.getInstance().isLaunched()) {
                        ActivityManager activityManager = (ActivityManager) CommonAppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                        // Looks at up to 100 running tasks and brings forward only the first one
                        // whose top activity belongs to this app's package; if none matches,
                        // nothing is brought forward.
                        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
                        for (ActivityManager.RunningTaskInfo info : list) {
                            if (info.topActivity.getPackageName().equals(CommonAppContext.getInstance().getPackageName())) {
                                activityManager.moveTaskToFront(info.id, 0);
                                break;
                            }
                        }
                    } else {
                        RouteUtil.forwardLauncher();
                    }
                }
            }
        }
        // Runs on every path, including null data, an empty payload or an SDK error, so this
        // screen never stays open.
        finish();
    }
}
