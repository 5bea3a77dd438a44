/*
 * Wraps a list of CardBean entries; data-class equality and hashing compare the list's contents.
 */
package com.welvivia.guoshuoapp.model.bean

data class BankListBean(
    val list: List<CardBean>
)
