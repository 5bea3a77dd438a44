/*
 * Holds a result made of personal fields, a face_rect box, success and is_fake flags and
 * request_id; only config_str is nullable and mutable.
 */
package com.welvivia.guoshuoapp.model.bean

data class PersenCerBaen(
        var config_str: String?,
        val address: String,
        val num: String,
        val sex: String,
        val birth: String,
        val face_rect: CustomBean.ObjectBean.FaceRectBean,
        val nationality: String,
        val success: Boolean,
        val name: String,
        val is_fake: Boolean,
        val request_id: String
)
