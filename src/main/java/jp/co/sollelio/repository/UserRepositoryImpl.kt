/*
 * Implements UserRepository by passing each call's arguments unchanged to the UserDataSource given
 * at construction and returning that data source's Single directly, with no caching, mapping or
 * error handling.
 */
package jp.co.sollelio.repository

import io.reactivex.rxjava3.core.Single

import jp.co.sollelio.data.response.BaseResponse
import jp.co.sollelio.datasource.UserDataSource

class UserRepositoryImpl(private val dataSource: UserDataSource) : UserRepository {

    override fun sendToken(
        push_token: String,
        device_type: Int,
        device_id: String
    ): Single<BaseResponse<Any>> = dataSource.sendToken(push_token, device_type, device_id)


    override fun sendLogin(
        form_type: String,
        email: String,
        password: String
    ): Single<BaseResponse<Any>> = dataSource.sendLogin(form_type, email, password)


}
