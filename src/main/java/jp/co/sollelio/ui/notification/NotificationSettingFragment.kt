/*
 * Shows whether the app may post notifications as a switch, and sends taps on it to the system's
 * notification settings screen for this app. The switch state is read from
 * NotificationManagerCompat in onResume, so it catches up after the user returns from that screen.
 * The binding is created in setupViewBinding and stored by setupObjects, then forced with !! in
 * setupObjects and setupEvents, so both of them need a binding to have been handed over first.
 */
package jp.co.sollelio.ui.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import jp.co.sollelio.common.BaseFragment
import jp.co.sollelio.common.NetworkResult
import jp.co.sollelio.common.NetworkState
import jp.co.sollelio.data.response.BaseResponse
import jp.co.sollelio.databinding.FragmentNotificationSettingBinding
import jp.co.sollelio.model.User
import jp.co.sollelio.ui.home.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [BaseFragment] subclass.
 * Use the [NotificationSettingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NotificationSettingFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentNotificationSettingBinding? = null
    /**
     * The getter is nullable: setupObjects and setupEvents force it with !! and throw if no
     * binding was stored, while onResume uses safe calls and just skips the update.
     */
    private val binding get() = _binding

    var flagPosition: Int = 0
    var user: User? = null

    private val mUserViewModel: UserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun setupViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ViewBinding {
        val viewBinding = FragmentNotificationSettingBinding.inflate(
            inflater,
            container,
            false
        )

        return viewBinding
    }

    override fun setupObjects(rootView: ViewBinding?) {
        if (rootView != null) {
            // A null rootView leaves any earlier binding in place, and a binding of any other type
            // makes this cast throw.
            this._binding = rootView as FragmentNotificationSettingBinding
        }
        binding!!.iHeader.tvTitle.text = "プッシュ通知"
    }

    override fun setupEvents() {
        binding!!.iHeader.ibtnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // This is a click listener, not a checked-change listener: whatever the switch shows after
        // the tap is overwritten on the next onResume by the real system value.
        binding!!.swNotification.setOnClickListener {
            val intent = Intent(
                Settings.ACTION_APP_NOTIFICATION_SETTINGS
            )
                .putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context?.packageName
                )

            startActivity(intent)
        }
    }

    private fun handleUserResult(result: NetworkResult<BaseResponse<User>>?) {
        when (result?.state) {
            NetworkState.SUCCESS -> {
                val data = result.data

                when (data?.success) {
                    true -> {

                    }
                    false -> {
                    }
                    null -> {}
                }
            }
            NetworkState.ERROR -> {

            }
            NetworkState.LOADING -> {

            }
            null -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            // The value is read again on every resume, so a change made in the system settings
            // shows up as soon as the user comes back.
            binding?.swNotification?.isChecked = NotificationManagerCompat.from(context!!).areNotificationsEnabled()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment [NotificationSettingFragment].
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NotificationSettingFragment().apply {
                // The values are kept in the arguments bundle, so onCreate can read them again
                // when the fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
