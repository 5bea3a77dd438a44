/*
 * Holds one company record as plain values: company and license details, a person's and a
 * handler's identity and contact fields, check and verification statuses, and date strings.
 */
package com.welvivia.guoshuoapp.model.bean

/**
 * All thirty constructor properties are non-null. Only checkStatus is a var, so it alone can
 * change in place. Data-class equality compares every property.
 */
data class CompanyInfoBean(
    val id: Int,
    val userId: String,
    val verifiedType: String,
    val companyName: String,
    val companyId: String,
    val licenseUrl: String,
    val personName: String,
    val personId: String,
    val personIdFront: String,
    val personIdBack: String,
    val personPhone: String,
    val personCard: String,
    val handlerName: String,
    val handlerId: String,
    val handlerIdFront: String,
    val handlerIdBack: String,
    val handlerPhone: String,
    val handlerCard: String,
    val handlerGrant: String,
    val checkUserId: Int,
    var checkStatus: String,
    val checkDate: String,
    val verifiedStatus: String,
    val submitDate: String,
    val rejectTxt: String,
    val ssqNo: String,
    val idKey: String,
    val createDate: String,
    val updateDate: String,
    val phonenumber: String
)
