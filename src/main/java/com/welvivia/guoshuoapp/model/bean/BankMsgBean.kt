/*
 * Immutable card result holding number, valid date, bank name, card type, request id, and success
 * and fake flags.
 */
package com.welvivia.guoshuoapp.model.bean

data class BankMsgBean(
    val card_num: String,
    val valid_date: String,
    val success: Boolean,
    val bank_name: String,
    val card_type: String,
    val is_fake: Boolean,
    val request_id: String
)
