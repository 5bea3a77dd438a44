// Stand-in for Aliyun OSS Android SDK (PutObjectResult): an upload result; the app only names the type.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
