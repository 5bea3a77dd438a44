package com.welvivia.guoshuoapp.model.resp

/**
 * Answer of a login or registration: the new session token (the rest of the user comes from
 * currUserInfop afterwards).
 */
data class LoginResp(
    val loginToken: String?
)
