/*
 * A generic reply envelope with a status, a message, an error code and a typed data payload.
 */
package jp.co.sollelio.data.response

class BaseResponse<T>(
  val time: String? = null,
  val message: String? = null,
  val success: Boolean? = false,
  val error_code: Int? = -1,
  val data: T? = null
)
