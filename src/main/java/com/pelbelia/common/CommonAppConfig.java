package com.pelbelia.common;

import com.pelbelia.common.utils.WordUtil;

/**
 * App-wide settings from res/values/config.xml, and whether MainActivity is alive.
 */
public class CommonAppConfig {

    /**
     * The one shared instance; getInstance creates it on first use.
     */
    private static CommonAppConfig sInstance;
    private boolean mLaunched;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Base address of the app server, ending with "/".
     */
    public String getServerUrl() {
        return WordUtil.getString(R.string.server_url);
    }

    /**
     * The signed-in user's id.
     */
    public String getUid() {
        return WordUtil.getString(R.string.login_uid);
    }

    public String getVotesName() {
        return WordUtil.getString(R.string.votes_name);
    }

    /**
     * True from MainActivity.main() until MainActivity.onDestroy().
     */
    public boolean isLaunched() {
        return mLaunched;
    }

    public void setLaunched(boolean launched) {
        mLaunched = launched;
    }
}
