/*
 * Immutable record of one rule's counts, amount, period settings and four text details;
 * Serializable, so Java object serialization can write it.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class BailOptions(
    val ruleCount: Int,
    val periodType: Int,
    val detail1: String,
    val detail2: String,
    val ruleAmount: Int,
    val periodSize: Int,
    val detail3: String,
    val detail4: String,
    val ruleId: Int
): Serializable
