/*
 * Holds either a successful value or an exception, and toString labels which of the two it is.
 */
package jp.co.sollelio.data

sealed class Result<out T : Any> {

  data class Success<out T : Any>(val data: T) : Result<T>()
  data class Error(val exception: Exception) : Result<Nothing>()

  final override fun toString(): String {
    return when (this) {
      is Success -> "Success[data=$data]"
      is Error -> "Error[exception=$exception]"
    }
  }
}
