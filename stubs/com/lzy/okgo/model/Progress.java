/* Stand-in for OkGo's download progress (see com.lzy.okgo.OkGo). totalSize is -1 when the server sends no length. */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
}
