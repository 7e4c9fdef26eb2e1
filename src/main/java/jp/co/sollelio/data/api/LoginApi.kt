/*
 * Declares the form-encoded login POST, where email and password are sent under customer[...] keys
 * and the reply comes as one BaseResponse.
 */
package jp.co.sollelio.data.api

import io.reactivex.rxjava3.core.Single
import jp.co.sollelio.data.response.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

  @FormUrlEncoded
  @POST("/account/login")
  fun sendLogin(
    @Field("form_type") form_type: String,
    @Field("customer[email]") email: String,
    @Field("customer[password]") password: String,
  ): Single<BaseResponse<Any>>
}
