package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * 描述：人脸识别所需参数
 */
data class CertifiFaceBean(
    val userName : String,
    val identity: String,
    val orderNo: String,
    val appId: String,
    val randomStr: String,
    val webankUserId: String,
    val licence: String,
    val faceAuthSign: String
): Serializable
