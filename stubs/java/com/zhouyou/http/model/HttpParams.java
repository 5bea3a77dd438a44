// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.model.HttpParams): query or form parameters, and files.
package com.zhouyou.http.model;

import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A null value is skipped. */
    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    /** Files sent as multipart parts (the progress callback is not called here). */
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public <T extends File> void put(String key, T file, ProgressResponseCallBack responseCallBack) {
        if (key != null && file != null) fileParamsMap.put(key, file);
    }
}
