// Stand-in for Aliyun number authentication (one-click login): token outcome, each as a JSON string (see TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
