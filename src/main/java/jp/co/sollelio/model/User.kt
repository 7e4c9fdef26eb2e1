/*
 * Carries one user's login, account and session values in a serializable data class.
 */
package jp.co.sollelio.model

import java.io.Serializable

/**
 * Every property has a default, so User() can be built with no arguments, giving id -1 and
 * expires_date 0.
 */
data class User(
    var id: Int? = -1,
    val TEMP_REGIST_ID: String? = null,
    val LOGIN_ID: String? = null,
    var EMAIL: String? = null,
    var PASSWORD: String? = null,
    var _secure_session_id: String? = null,
    var secure_customer_sig: String? = null,
    var actval1: String? = null,
    var actval2: String? = null,
    var expires_date: Long? = 0,
    var access_token: String? = ""
): Serializable
