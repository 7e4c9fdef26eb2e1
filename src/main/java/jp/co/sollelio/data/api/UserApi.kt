/*
 * Declares the form-encoded POST that registers a device push token, together with a device type,
 * a device ID and a nullable customer ID.
 */
package jp.co.sollelio.data.api

import io.reactivex.rxjava3.core.Single
import jp.co.sollelio.data.response.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

  @FormUrlEncoded
  @POST("/api/api_shopify/customer/check-push-token")
  fun sendToken(
    @Field("push_token") push_token: String,
    @Field("device_type") device_type: Int,
    @Field("device_id") device_id: String,
    @Field("customer_id") customer_id: String?,
  ): Single<BaseResponse<Any>>
}
