/*
 * Starts activities by class name string, so this package needs no compile-time reference to them.
 * forwardLauncher starts from the application context, which has no task, so
 * FLAG_ACTIVITY_NEW_TASK is required there.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.CommonAppContext;

public class RouteUtil {

    private static final String LAUNCHER = "com.pelbelia.main.activity.MainActivity";
    private static final String USER_HOME = "com.pelbelia.main.activity.UserHomeActivity";
    public static final String TO_UID = "toUid";

    public static void forwardUserHome(Context context, String toUid) {
        Intent intent = new Intent().setClassName(context, USER_HOME);
        intent.putExtra(TO_UID, toUid);
        context.startActivity(intent);
    }

    /**
     * Starts MainActivity in a new task.
     */
    public static void forwardLauncher() {
        Context context = CommonAppContext.getInstance();
        Intent intent = new Intent().setClassName(context, LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
