// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.model.HttpHeaders): headers sent with every request.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
