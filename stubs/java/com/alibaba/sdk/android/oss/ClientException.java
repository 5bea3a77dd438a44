// Stand-in for Aliyun OSS Android SDK (ClientException): a local failure (network, file) of an OSS request.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) { super(message); }
}
