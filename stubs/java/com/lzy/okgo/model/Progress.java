// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): transfer progress of one request.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes transferred so far. */
    public long currentSize;
    /** Total bytes, or -1 when the server does not say. */
    public long totalSize = -1;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
}
