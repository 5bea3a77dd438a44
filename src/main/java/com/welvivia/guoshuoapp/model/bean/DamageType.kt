/*
 * Pairs a name with an enum name string, both Java-serializable.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class DamageType(val name: String, val enumName: String) : Serializable
