// Stand-in for Aliyun OSS Android SDK (PutObjectRequest): an upload request; the app only names the type.
package com.alibaba.sdk.android.oss.model;

public class PutObjectRequest {
}
