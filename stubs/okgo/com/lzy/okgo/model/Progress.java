// Stand-in for OkGo's Progress (see com.lzy.okgo.OkGo): bytes written of the whole download.
package com.lzy.okgo.model;

public class Progress {

    public long totalSize;
    public long currentSize;
}
