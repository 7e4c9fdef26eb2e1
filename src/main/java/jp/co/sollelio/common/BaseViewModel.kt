/*
 * Collects the Rx subscriptions that subclasses register through add, and clears all of them when
 * the ViewModel is cleared.
 */
package jp.co.sollelio.common

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel  : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun add(disposable: () -> Disposable) {
        compositeDisposable.add(disposable())
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
