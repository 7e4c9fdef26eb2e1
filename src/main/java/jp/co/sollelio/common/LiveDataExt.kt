/*
 * Post NetworkResult states into a MutableLiveData through postValue, so callers on any thread may
 * report progress.
 */
package jp.co.sollelio.common

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<NetworkResult<T>>.setSuccess(data: T) = postValue(NetworkResult(NetworkState.SUCCESS, data))

/**
 * Keeps the data already held, or null if none, so the screen can keep showing it while loading.
 */
fun <T> MutableLiveData<NetworkResult<T>>.setLoading() = postValue(NetworkResult(NetworkState.LOADING, this.value?.data))

fun <T> MutableLiveData<NetworkResult<T>>.setError(message: String? = null) =
    postValue(NetworkResult(NetworkState.ERROR, message = message))
