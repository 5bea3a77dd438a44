/*
 * Holds a phone string plus a Boolean flag and nickname for qq and for wx.
 */
package com.welvivia.guoshuoapp.model.bean

data class ThreeLoginBean(
        val phone: String,
        val qqInfo: Boolean,
        val qqNickName: String,
        val wxInfo: Boolean,
        val wxNickName: String
)
