// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.body.ProgressResponseCallBack): upload progress of a file part.
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
