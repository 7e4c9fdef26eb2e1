/*
 * Builds the settings screen, whose rows open a page, push the notification settings screen, or
 * start the in-app review. Page rows and the notification row replace the fragment in
 * R.id.fragment_setting and add the transaction to the back stack, so back returns to this list.
 * The review runs in two steps: setupObjects calls initReviewFlow, which stores a ReviewInfo
 * asynchronously, and a later tap hands it to launchReviewFlow. The binding is lateinit and set in
 * setupViewBinding, so setupObjects and setupEvents depend on that having run first.
 */
package jp.co.sollelio.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import jp.co.sollelio.R
import jp.co.sollelio.common.BaseFragment
import jp.co.sollelio.databinding.FragmentSettingBinding
import jp.co.sollelio.ui.home.HomeFragment
import jp.co.sollelio.ui.notification.NotificationSettingFragment
import jp.co.sollelio.ui.webview.WebViewFragment
import jp.co.sollelio.widget.invisible
import jp.co.sollelio.widget.visible

/**
 * Argument keys written by newInstance and read in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [BaseFragment] subclass.
 * Use the [SettingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingFragment : BaseFragment() {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var binding: FragmentSettingBinding

    /**
     * These are shared: initReviewFlow fills both, and launchReviewFlow needs both; reviewInfo
     * stays null until the request succeeds.
     */
    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    private fun initReviewFlow() {
        manager = ReviewManagerFactory.create(requireContext())
        val request = manager?.requestReviewFlow()
        // Only a successful task sets reviewInfo; a failed request leaves it null, so later taps
        // on the rate row are ignored.
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
        request?.addOnFailureListener { exception -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding
    }

    override fun setupObjects(rootView: ViewBinding?) {
        // The review is requested here, ahead of any tap, because the result arrives
        // asynchronously and launchReviewFlow has nothing to show until it does.
        initReviewFlow()
        binding.iHeader.ibtnBack.invisible()
        binding.iHeader.tvTitle.text = "設定"
        binding.iHeader.tvLine.visible()
    }

    override fun setupEvents() {
        binding.tvRateApp.setOnClickListener {
            launchReviewFlow()
        }

        binding.ctMyPage.setOnClickListener {
            openWebView("https://clinic.example/")
        }

        binding.ctNotificationSetting.setOnClickListener {
            // If the fragment is detached, the chain stops and the tap does nothing.
            // Otherwise the notification screen replaces the settings container and is pushed on
            // the back stack, so back returns here.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.fragment_setting,
                    NotificationSettingFragment.newInstance("", ""),
                    ""
                )
                ?.addToBackStack(SettingFragment::class.java.name)
                ?.commit()
        }

        binding.ctSupport.setOnClickListener {
            openWebView("https://clinic.example/")
        }

        binding.ctSpecifiedCommercialTransaction.setOnClickListener {
            openWebView("https://clinic.example/policies/legal-notice")
        }

        binding.ctPrivacyPolicy.setOnClickListener {
            openWebView("https://clinic.example/policies/privacy-policy")
        }

        binding.ctRemoveAccount.setOnClickListener {

        }
    }

    private fun openWebView(url: String) {
        // The URL becomes HomeFragment's first argument, and the back stack entry is named after
        // WebViewFragment. If the fragment is detached, the whole chain is skipped.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.fragment_setting,
                HomeFragment.newInstance(url, ""),
                ""
            )
            ?.addToBackStack(WebViewFragment::class.java.name)
            ?.commit()
    }

    fun backSettingScreen() {
        // This counts the fragments currently held by the activity's fragment manager, not the
        // back stack entries, and is null when the fragment is detached.
        val size = activity?.supportFragmentManager
            ?.fragments
            ?.size

        if (size != null) {
            // It goes back one step only above five fragments: with 6, one back press is issued;
            // with 5 or fewer, or when detached, nothing happens.
            if (size > 5) {
                activity?.onBackPressed()
            }
        }
    }

    private fun launchReviewFlow() {
        // Without a ReviewInfo the tap does nothing, and it keeps doing nothing until
        // initReviewFlow runs again and succeeds.
        if (reviewInfo != null) {
            val flow =
                manager?.launchReviewFlow(requireActivity(), reviewInfo!!)
            flow?.addOnCompleteListener { _ ->
            }
            flow?.addOnFailureListener { exception ->
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment [SettingFragment].
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingFragment().apply {
                // The values are stored as fragment arguments so onCreate can read them back, also
                // after the fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
