/*
 * Holds app-wide constants: local asset pages for real-name verification, the text encoding, a
 * phone-auth key, and the object storage credentials, endpoint and bucket.
 */
package com.welvivia.guoshuoapp.http

/**
 * 全局地址
 */
object Contants {

    val WebAuth_Url = "file:///android_asset/android.html"//实名认证地址
    val WebAuth_Url2 = "file:///android_asset/loginverfify.html"//实名认证地址

    val ENCODING = "utf-8"
    val PhoneAuthKey = "YOUR_PHONE_AUTH_KEY"

    //oss对象存服务器配置
    val OSS_SECRETKEY_ID: String = "YOUR_OSS_SECRET_KEY"
    val OSS_ACCESSKEY_ID: String = "YOUR_OSS_ACCESS_KEY_ID"
    val OSS_ENDPOINT: String = "https://oss-cn-hangzhou.aliyuncs.com"
    val BUCKET_NAME: String = "guoshuo-flie"
}
