/*
 * Holds counts as Strings, not numbers, beside a list of UnPaidRecordBean entries.
 */
package com.welvivia.guoshuoapp.model.bean

data class UnPaidFineBean(
    val allNum: String,
    val giveUpNum: String,
    val overDuePayNum: String,
    val overDuePickNum: String,
    val overDueTransferNum: String,
    val unPaidRecords: List<UnPaidRecordBean>
)
