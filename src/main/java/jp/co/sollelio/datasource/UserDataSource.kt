/*
 * Exposes login and push-token requests as RxJava Singles, so callers don't touch the Retrofit
 * interfaces or supply a customer ID.
 */
package jp.co.sollelio.datasource

import io.reactivex.rxjava3.core.Single
import jp.co.sollelio.data.response.BaseResponse

interface UserDataSource {

  fun sendLogin(
    form_type: String,
    email: String,
    password: String,
  ): Single<BaseResponse<Any>>

  fun sendToken(
    push_token: String,
    device_type: Int,
    device_id: String,
  ): Single<BaseResponse<Any>>
}
