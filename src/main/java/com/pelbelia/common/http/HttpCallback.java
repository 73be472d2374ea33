package com.pelbelia.common.http;

/**
 * Reply of one server call, delivered on the main thread.
 */
public abstract class HttpCallback {

    /**
     * info holds the JSON text of each element of the reply's info array.
     */
    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * The request failed or its reply could not be read.
     */
    public void onError() {
    }
}
