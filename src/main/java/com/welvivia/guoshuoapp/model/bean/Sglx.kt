/*
 * Bundles eight non-null string fields into one immutable value with data-class equality, hashing
 * and copy.
 */
package com.welvivia.guoshuoapp.model.bean

data class Sglx (
    val floodGo :String,
    val burn :String,
    val collideTxt :String,
    val floodSz :String,
    val burnTxt :String,
    val collide :String,
    val floodLv :String,
    val floodTxt :String,
    )
