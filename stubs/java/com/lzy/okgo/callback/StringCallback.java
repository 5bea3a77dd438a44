// Stand-in for OkGo 3.x (com.lzy.okgo.callback.StringCallback): delivers the response body as text.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = new StringConvert().convertResponse(response);
        response.close();
        return s;
    }
}
