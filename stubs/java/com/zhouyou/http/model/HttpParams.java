// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.model.HttpParams): query or form parameters.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A null value is skipped. */
    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }
}
