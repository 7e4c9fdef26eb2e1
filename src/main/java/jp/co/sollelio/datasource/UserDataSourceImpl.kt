/*
 * Sends token registration to UserApi, always with a null customer ID, and sends login to
 * LoginApi. Neither request runs here, because each returned Single starts its call only when it
 * is subscribed.
 */
package jp.co.sollelio.datasource

import io.reactivex.rxjava3.core.Single
import jp.co.sollelio.data.api.LoginApi
import jp.co.sollelio.data.api.UserApi
import jp.co.sollelio.data.response.BaseResponse

class UserDataSourceImpl(
  private val api: UserApi,
  private val apiLogin: LoginApi,
) : UserDataSource {
  override fun sendToken(
    push_token: String,
    device_type: Int,
    device_id: String
  ): Single<BaseResponse<Any>> {
    return api.sendToken(push_token, device_type, device_id, null).map { it }
  }

  override fun sendLogin(
    form_type: String,
    email: String,
    password: String
  ): Single<BaseResponse<Any>> {
    return apiLogin.sendLogin(form_type, email, password).map { it }
  }
}
