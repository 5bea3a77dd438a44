/*
 * Groups identity, phone, available margin and bank card details as plain Strings; unlike the
 * neighbouring beans, it does not implement Serializable.
 */
package com.welvivia.guoshuoapp.model.bean

data class WihtDrawInfo(val idnumber: String,
                        val phonenumber: String,
                        val avaMargin: String,
                        val bankCardName: String,
                        val bankCardNo: String,
                        val bankBranchName: String,
                        val bankName: String,
                        val realname: String
)
