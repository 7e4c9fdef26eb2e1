/*
 * Pairs a NetworkState with an optional payload and an optional message.
 */
package jp.co.sollelio.common

data class NetworkResult<out T>(
    val state: NetworkState,
    val data: T? = null,
    val message: String? = null
)
