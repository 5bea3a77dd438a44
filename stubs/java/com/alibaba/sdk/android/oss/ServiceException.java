// Stand-in for Aliyun OSS Android SDK (ServiceException): an error answer from the OSS service.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) { super(message); }
}
