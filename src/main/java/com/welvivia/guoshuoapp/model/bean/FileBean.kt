/*
 * Wraps one File in a data class, so equality and hashing follow that File.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.File

data class FileBean(val file: File)
