// Stand-in for Aliyun number authentication's TokenRet: the JSON answer given to TokenResultListener.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
        } catch (JSONException | NullPointerException e) {
            ret.msg = json;
        }
        return ret;
    }

    /** "600000" means a token was issued. */
    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }
}
