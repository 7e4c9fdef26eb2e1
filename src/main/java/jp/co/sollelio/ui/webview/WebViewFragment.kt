/*
 * Hosts a WebView that shows the page whose URL is passed as param1, and tags requests and cookies
 * so the site sees an app client. newInstance stores the arguments, and onCreate copies them into
 * fields. setupObjects configures the WebView, sets cookies for the URL, installs the link, SSL,
 * refresh and Back handlers, and loads the page only if a network is available. The header back
 * button goes to the activity, and mailto links leave through a share chooser.
 */
package jp.co.sollelio.ui.webview

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import jp.co.sollelio.common.BaseFragment
import jp.co.sollelio.databinding.FragmentWebviewBinding
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WebViewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WebViewFragment : BaseFragment() {
    private lateinit var binding: FragmentWebviewBinding
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The values travel in the arguments Bundle, so they come back when the system recreates the
     * fragment.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WebViewFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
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
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun setupObjects(rootView: ViewBinding?) {
        // With no URL argument, none of the WebView setup runs and nothing is loaded.
        if (param1 != null) {
            binding.wvHome.settings.javaScriptEnabled = true
            binding.wvHome.settings.builtInZoomControls = true
            binding.wvHome.settings.domStorageEnabled = true
            CookieManager.getInstance().also {
                // prefUtils is null when there is no context, and the token is then null too.
                // String concatenation turns a null token into the cookie text push_token=null.
                val prefUtils = context?.let { it1 -> SharedPrefUtils.getSharedPreferences(it1) }
                val id = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                it.acceptCookie()
                // The cookies are set for the page URL before loadUrl, so the first request
                // already carries the push token, the device type and the ANDROID_ID.
                it.setCookie(param1, "push_token=" + prefUtils?.tokenFcm)
                it.setCookie(param1, "device_type=2")
                it.setCookie(param1, " device_id=$id")

                it.setAcceptThirdPartyCookies(binding.wvHome, true)
            }
            binding.wvHome.settings.displayZoomControls = false
            binding.wvHome.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // After each page load, the outer scroll view goes back to the top.
                    binding.nestedScrollView.scrollTo(0, 0)
                }


                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Load pages with the type=app marker appended instead of the link itself; mailto
                    // links open the mail chooser
                    if (url.contains("?") && !url.contains("authorize?")) {
                        if (!url.contains("&type=app") && !url.contains("?type=app")) {
                            binding.wvHome.loadUrl("$url&type=app")
                            return true
                        }
                    } else
                    if (url.startsWith("mailto:")) {
                        binding.wvHome.loadUrl(param1!!)
                        sendMail(url.replace("mailto:", ""))
                        return true
                    } else if (!url.contains("?type=app")) {
                        binding.wvHome.loadUrl("$url?type=app")
                        return true
                    }
                    return false
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    super.onReceivedSslError(view, handler, error)
                    Toast.makeText(context, "ssl証明書が正しくありません。", Toast.LENGTH_SHORT).show()
                    // Cancelling stops the load instead of going on despite the certificate error.
                    handler?.cancel()
                }
            }
            binding.swipeContainer.setOnRefreshListener {
                binding.wvHome.reload()
                // The spinner is cleared right away, not when the reload finishes.
                binding.swipeContainer.isRefreshing = false
            }
            binding.wvHome.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(
                    v: View?,
                    keyCode: Int,
                    event: KeyEvent?
                ): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only the key-up event is consumed, and only when the WebView has
                        // history. Otherwise false lets the activity handle Back.
                        if (event?.action == KeyEvent.ACTION_UP
                                && binding.wvHome.canGoBack()) {
                            binding.wvHome.goBack()
                            return true
                        }
                    }
                    return false
                }
            })

            if (isActiveNetwork())
                binding.wvHome.loadUrl(param1!!)
            else
                showDialogNotInternet()
        }
    }

    override fun setupEvents() {
        binding.iHeader.ibtnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Only the recipient is filled in, with an empty subject and body, and the chooser lets the
     * user pick a mail app.
     */
    private fun sendMail(email: String) {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"
        //put TO
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        //put Subject of mail
        i.putExtra(Intent.EXTRA_SUBJECT, "")
        //put body of mail
        i.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(i, "Send Email"))
    }
}
