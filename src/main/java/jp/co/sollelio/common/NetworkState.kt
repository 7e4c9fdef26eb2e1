/*
 * The three phases a NetworkResult reports: loading, success or error.
 */
package jp.co.sollelio.common

enum class NetworkState {
    LOADING, SUCCESS, ERROR
}
