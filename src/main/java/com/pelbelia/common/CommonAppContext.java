package com.pelbelia.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.OpenInstall;

/**
 * The Application: a static handle on itself, the link SDK's one-time init and main-thread posting.
 */
public class CommonAppContext extends Application {

    /**
     * Set in onCreate. The static methods below read it, so they can run only after the
     * Application is created.
     */
    private static CommonAppContext sInstance;
    private Handler mMainHandler;
    private boolean mSdkInited;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static CommonAppContext getInstance() {
        return sInstance;
    }

    /**
     * Initialises OpenInstall the first time it is called; later calls do nothing.
     */
    public static void initSdk() {
        // The flag makes OpenInstall.init run at most once per process.
        if (!sInstance.mSdkInited) {
            sInstance.mSdkInited = true;
            OpenInstall.init(sInstance);
        }
    }

    /**
     * Runs the runnable on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        sInstance.mMainHandler.postDelayed(runnable, delayMillis);
    }
}
