// Stand-in for the OpenInstall SDK's wake-up data (see com.fm.openinstall.OpenInstall).
package com.fm.openinstall.model;

public class AppData {

    private final String mData;

    public AppData(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
