// Stand-in for OkGo's FileCallback (see com.lzy.okgo.OkGo): where a download goes and its events.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public abstract class FileCallback {

    private final String mDestFileDir;
    private final String mDestFileName;

    /**
     * A null folder or name is kept as given, whereas OkGo fills in defaults.
     */
    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    public String getDestFileDir() {
        return mDestFileDir;
    }

    public String getDestFileName() {
        return mDestFileName;
    }

    public abstract void onSuccess(Response<File> response);

    public void downloadProgress(Progress progress) {
    }

    public void onError(Response<File> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
