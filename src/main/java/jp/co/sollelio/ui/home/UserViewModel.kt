/*
 * Runs two repository requests, token sending and login, as Rx chains and publishes each one's
 * state through its own LiveData of NetworkResult. Each chain is passed to add, sets loading on
 * subscribe, subscribes on the io scheduler, then stores the response as success or the
 * throwable's message as error.
 */
package jp.co.sollelio.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.sollelio.common.BaseViewModel
import jp.co.sollelio.common.NetworkResult
import jp.co.sollelio.common.setError
import jp.co.sollelio.common.setLoading
import jp.co.sollelio.common.setSuccess
import jp.co.sollelio.data.response.BaseResponse
import jp.co.sollelio.repository.UserRepository

class UserViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    /**
     * Only this class writes it; observers read it through sendTokenResult.
     */
    private val _sendTokenResult = MutableLiveData<NetworkResult<BaseResponse<Any>>>()
    val sendTokenResult : LiveData<NetworkResult<BaseResponse<Any>>>
    get()= _sendTokenResult

    fun sendToken(push_token: String, device_id: String) {
        add {
            // The middle argument is always 2, so only the token and device id vary between calls.
            userRepository.sendToken(push_token,2,device_id)
                .doOnSubscribe{
                    _sendTokenResult.setLoading()
                }
                .subscribeOn(Schedulers.io())
                .map{
                    it
                }
                .subscribe({
                    // With no observeOn, this and the error callback run on whichever thread the
                    // source emits on, not the main thread.
                    _sendTokenResult.setSuccess(it)
                },{
                    // The throwable's message can be null, and setError then receives null.
                    _sendTokenResult.setError(it.message)
                })
        }
    }

    private val _sendLoginResult = MutableLiveData<NetworkResult<BaseResponse<Any>>>()
    val sendLoginResult : LiveData<NetworkResult<BaseResponse<Any>>>
        get() = _sendLoginResult
    fun sendLogin(email: String, password: String) {
        add{
            userRepository.sendLogin("customer_login", email, password)
                .doOnSubscribe {
                    _sendLoginResult.setLoading()
                }
                .subscribeOn(Schedulers.io())
                .map{
                    it
                }
                .subscribe({
                    _sendLoginResult.setSuccess(it)
                },{
                    _sendLoginResult.setError(it.message)
                })
        }
    }

}
