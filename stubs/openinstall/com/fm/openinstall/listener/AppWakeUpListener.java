// Stand-in for the OpenInstall SDK's wake-up listener (see com.fm.openinstall.OpenInstall).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppWakeUpListener {
    void onWakeUpFinish(AppData data, Error error);
}
