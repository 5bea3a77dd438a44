package com.welvivia.guoshuoapp.http.netmodel

/**
 * A failed request: the server's code (or the local error's) and the message shown to the user.
 */
class ResultException(val code: String?, val msg: String?) : Exception(msg)
