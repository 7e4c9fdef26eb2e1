/*
 * Declares two user operations, token sending and login, each returning a Single that emits one
 * BaseResponse<Any>.
 */
package jp.co.sollelio.repository

import io.reactivex.rxjava3.core.Single

import jp.co.sollelio.data.response.BaseResponse

interface UserRepository {


    fun sendToken(
        push_token: String,
        device_type: Int,
        device_id: String
    ): Single<BaseResponse<Any>>


    fun sendLogin(
        form_type: String,
        email: String,
        password: String
    ): Single<BaseResponse<Any>>

}
