/*
 * Hosts a WebView that opens the URL passed as the first argument, tags in-site links with a
 * type=app query, and seeds push token, device type and device id cookies before the first load.
 * When each page finishes, it parses that URL's cookie string into a fresh User and keeps it in
 * MyApplication.mUser and shared preferences once signature, email and decrypted password are all
 * present. onStop records the current URL, and onStart re-reads that URL's cookies to decide
 * whether the host HomeActivity should log in again. updateCookie writes the stored user back as
 * cookies and reloads the recorded URL, while the push token is re-sent after page loads until the
 * server reports success.
 */
package jp.co.sollelio.ui.home

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.google.gson.Gson

import java.util.Calendar

import jp.co.sollelio.common.BaseFragment
import jp.co.sollelio.common.MyApplication
import jp.co.sollelio.common.NetworkResult
import jp.co.sollelio.common.NetworkState
import jp.co.sollelio.data.response.BaseResponse
import jp.co.sollelio.databinding.FragmentHomeBinding
import jp.co.sollelio.model.User
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm
import jp.co.sollelio.ui.util.SharedPrefUtils.user
import jp.co.sollelio.ui.util.SharedPrefUtils.userguest

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Argument keys, file-private, so only code in this file can use them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * setupObjects and setupEvents both read the lateinit binding, so setupViewBinding must have run
 * before either of them; reading binding earlier throws.
 */
class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding
    /**
     * Holds the first argument read in onCreate; setupObjects dereferences it with !!, so it must
     * be non-null by then.
     */
    private var domain: String? = null
    private var param2: String? = null
    private val viewModel: UserViewModel by viewModel()
    /**
     * The URL that onStart reads cookies for and that updateCookie reloads; an empty string makes
     * onStart skip all of its cookie and login checks.
     */
    var mLastUrl: String = ""

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                // The two values stored here are read back under the same keys in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            domain = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun setupObjects(rootView: ViewBinding?) {
        // The progress indicator stays up until onPageFinished hides it.
        showLoadingProgress(true)
        binding.wvHome.settings.setJavaScriptEnabled(true)
        binding.wvHome.settings.setBuiltInZoomControls(true)
        binding.wvHome.settings.setDomStorageEnabled(true)
        binding.wvHome.settings.setAllowContentAccess(true)
        val sharedPreferences = context?.let { SharedPrefUtils.getSharedPreferences(it) }
        val android_id = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // Cookies are set on domain before the first loadUrl at the end of this method so the
        // first request carries them; when there are no shared preferences, the value is built
        // from a null token and reads push_token=null.
        cookieManager.setCookie(domain, "push_token=" + sharedPreferences?.tokenFcm);
        cookieManager.setCookie(domain, "device_type=2");
        cookieManager.setCookie(domain, " device_id=" + android_id);
        cookieManager.setAcceptThirdPartyCookies(binding.wvHome, true)
        binding.wvHome.settings.setDisplayZoomControls(false)
        mLastUrl = domain.toString()
        binding.wvHome.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                Timber.e("url: $url")
                Timber.e("onPageFinished()")
                showLoadingProgress(false)
                if(CookieManager.getInstance() != null) {
                    // A new User is built on each page finish, so its fields come only from the
                    // cookies of the URL just loaded.
                    val mUser: User = User()
                    val cookies: String? = cookieManager.getCookie(url)
                    cookies?.let { cookie ->
                        if(cookie.isNotEmpty()) {
                            // Cookie strings look like "a=1; b=2": each part loses its spaces and
                            // is split on "=", so " actval1=x@y" gives ["actval1", "x@y"].
                            val parts = cookie.split(";")
                            for (value in parts) {
                                if(value.isNotEmpty()) {
                                    val nameValue = value.replace(" ", "").split("=")
                                    Timber.e(nameValue[0])
                                    if(nameValue[0] == "_secure_session_id") {
                                        mUser._secure_session_id = nameValue[1]
                                    }
                                    if(nameValue[0] == "secure_customer_sig") {
                                        mUser.secure_customer_sig = nameValue[1]
                                    }
                                    if(nameValue[0] == "actval1") {
                                        mUser.EMAIL = nameValue[1]
                                    }
                                    // actval2 carries the encrypted password
                                    if(nameValue[0] == "actval2") {
                                        // Takes everything after the first "=", so padding
                                        // survives: "actval2=abc==" splits into
                                        // ["actval2","abc","",""], but this yields "abc==".
                                        val ext = value.replace(" ", "").substringAfter("=")
                                        val password = ext.trim()
                                        // The password is decrypted only when no encrypted value
                                        // is held yet or the value differs from the one already
                                        // held, so a repeated identical cookie is not decrypted
                                        // twice.
                                        if(mUser.actval2 == null || (mUser.actval2 != null && mUser.actval2!!.isEmpty())) {
                                            mUser.PASSWORD = HomeActivity.AESEncyption.decrypt(password)
                                            mUser.actval2 = password
                                        } else {
                                            if(mUser.actval2 != password) {
                                                mUser.PASSWORD = HomeActivity.AESEncyption.decrypt(password)
                                                mUser.actval2 = password
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The user is saved only when signature, email and password are all non-empty;
                    // the session id is not required here.
                    if(mUser.secure_customer_sig != null && mUser.secure_customer_sig!!.isNotEmpty()
                        && mUser.EMAIL != null && mUser.EMAIL!!.isNotEmpty()
                        && mUser.PASSWORD != null && mUser.PASSWORD!!.isNotEmpty()
                        ) {
                        CookieSyncManager.createInstance(binding.wvHome.context).sync()
                        MyApplication.mUser = mUser
                        SharedPrefUtils.getSharedPreferences(binding.wvHome.context).user = Gson().toJson(mUser)
                    }
                }
                // userguest becomes true only after a successful token send in
                // handleSendTokenResult, so until then every finished page schedules another send
                // 2000 ms later, provided a token is stored.
                if(!SharedPrefUtils.getSharedPreferences(binding.wvHome.context).userguest) {
                    val handler = Handler()
                    handler.postDelayed({
                        sharedPreferences?.let {
                            val tokenFcm = it.tokenFcm
                            tokenFcm?.let {
                                viewModel.sendToken(tokenFcm, android_id)
                            }
                        }
                    }, 2000)
                }

                // Every finished page resets the outer scroll view to the top.
                binding.nestedScrollView.scrollTo(0,0)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This single fixed URL is handed to an external viewer; returning true stops the
                // WebView from loading it itself.
                if(url == "https://www.instagram.com/example_official/") {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                    return true
                }

                if(url.contains("?type=app") || url.contains("authorize?")) {

                } else {
                    if(url.contains("?")) {
                        if(!url.contains("&type=app")) {
                            binding.wvHome.loadUrl(url + "&type=app")
                            return true
                        }
                    } else {
                        if (url.startsWith("mailto:")) {
                            binding.wvHome.loadUrl(domain!!)
                            // For "mailto:a@b" the address passed on is "a@b".
                            sendMail(url.replace("mailto:", ""))
                            return true
                        } else {
                            if (!url.contains("?type=app")) {
                                binding.wvHome.loadUrl(url + "?type=app")
                                return true
                            }
                        }
                    }
                }
                return false
            }

            // On a certificate error a short toast is shown and handler.cancel() stops the load,
            // so the page is not shown.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                Toast.makeText(context, "ssl証明書が正しくありません。", Toast.LENGTH_SHORT).show()
                handler?.cancel()
            }
        }

        // Pull-to-refresh reloads only while a network is active and then stops the spinner;
        // offline, it shows the no-internet dialog instead.
        binding.swipeContainer.setOnRefreshListener {
            if (isActiveNetwork()) {
                binding.wvHome.reload()
                binding.swipeContainer.isRefreshing = false
            } else {
                showDialogNotInternet()
            }
        }

        binding.wvHome.setOnKeyListener(object : View.OnKeyListener {

            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the ACTION_UP of the back key is consumed, and only while the WebView has
                // history; in every other case false lets the key reach other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event?.action == KeyEvent.ACTION_UP
                        && binding.wvHome.canGoBack()
                    ) {
                        binding.wvHome.goBack()
                        return true
                    }
                }
                return false
            }
        })

        if (isActiveNetwork()) {
            if(!domain!!.contains("?type=app")) {
                binding.wvHome.loadUrl(domain + "?type=app")
                mLastUrl = binding.wvHome.url.toString()
            } else {
                binding.wvHome.loadUrl(domain!!)
            }
        } else {
            showDialogNotInternet()
        }

    }

    /**
     * Bound to the view lifecycle, so results stop arriving once the view is destroyed.
     */
    override fun setupEvents() {
        viewModel.sendTokenResult.observe(
            viewLifecycleOwner
        ){
            handleSendTokenResult(it)
        }
    }

    /**
     * A successful send with success == true sets userguest, which ends the delayed token sends
     * scheduled in onPageFinished; LOADING changes nothing, and ERROR only hides progress.
     */
    private fun handleSendTokenResult(it: NetworkResult<BaseResponse<Any>>?) {
        when(it?.state) {
            NetworkState.LOADING -> {

            }
            NetworkState.SUCCESS -> {
                showLoadingProgress(false)
                if(it?.data?.success == true) {
                    SharedPrefUtils.getSharedPreferences(binding.wvHome.context).userguest = true
                } else if(it?.data?.success == false) {

                }
            }
            NetworkState.ERROR -> {
                showLoadingProgress(false)
            }
            null -> {}
        }
    }

    /**
     * Opens a chooser for a plain-text message with only the recipient filled in and an empty
     * subject and body.
     */
    private fun sendMail(address: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(address))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")

        startActivity(Intent.createChooser(emailIntent, "Send Email"))
    }

    /**
     * Positions 0 to 3 all load the same URL; any other position leaves the page as it is.
     */
    fun updateView(position: Int) {
        when(position) {
            0-> {
                binding.wvHome.loadUrl("https://clinic.example/?type=app")
            }
            1-> {
                binding.wvHome.loadUrl("https://clinic.example/?type=app")
            }
            2-> {
                binding.wvHome.loadUrl("https://clinic.example/?type=app")
            }
            3-> {
                binding.wvHome.loadUrl("https://clinic.example/?type=app")
            }
        }
    }

    override fun onStop() {
        // Records the page being left so that the next onStart reads the cookies of that URL.
        mLastUrl = binding.wvHome.url.toString()
        super.onStop()
    }

    /**
     * With a stored email and password, login is requested when the session cookie is missing, or
     * when expires_date is non-null and either has passed or the signature cookie is missing.
     * Without a stored email and password, email and encrypted password found in the cookies are
     * copied into mUser and persisted, and no login is requested. super.onStart is called on every
     * path.
     */
    override fun onStart() {
        Timber.e("onStart()")
        if(mLastUrl != "") {
            var _secure_session_id = ""
            var EMAIL = ""
            var secure_customer_sig = ""
            var actval2 = ""
            Timber.e("url: $mLastUrl")
            val mCookieManager: CookieManager = CookieManager.getInstance()
            if(mCookieManager != null) {
                mCookieManager.acceptCookie()
                val cookies: String? = mCookieManager.getCookie(mLastUrl)
                cookies?.let { cookie ->
                    if(cookie.isNotEmpty()) {
                        val parts = cookie.split(";")
                        for (value in parts) {
                            if(value.isNotEmpty()) {
                                val nameValue = value.replace(" ", "").split("=")
                                Timber.e(nameValue[0])
                                if(nameValue[0] == "_secure_session_id") {
                                    _secure_session_id = nameValue[1]
                                }
                                if(nameValue[0] == "actval1") {
                                    EMAIL = nameValue[1]
                                }
                                if(nameValue[0] == "actval2") {
                                    // Like onPageFinished, keeps everything after the first "=" so
                                    // trailing "=" characters in the encrypted value are not lost.
                                    actval2 = value.replace(" ", "").substringAfter("=")
                                }
                                if(nameValue[0] == "secure_customer_sig") {
                                    secure_customer_sig = nameValue[1]
                                }
                            }
                        }
                    }
                }
            }
            Timber.e("MyApplication.mUser.EMAIL = ${MyApplication.mUser.EMAIL}")
            if(MyApplication.mUser.EMAIL != null && MyApplication.mUser.EMAIL?.isNotEmpty() == true
                && MyApplication.mUser.PASSWORD != null && MyApplication.mUser.PASSWORD?.isNotEmpty() == true
            ) {
                Timber.e("url: $mLastUrl check 3 _secure_session_id: ${_secure_session_id.isNotEmpty()}")
                // A null expires_date skips the whole check, so no login is requested on this path
                // even when the signature cookie is gone.
                if(_secure_session_id.isNotEmpty()) {
                    // Log in again when the saved session has expired or the signature cookie is missing
                    MyApplication.mUser.expires_date?.let {
                        Timber.e("url: $mLastUrl check 3 start")
                        val time = Calendar.getInstance().time
                        Timber.e("url: $mLastUrl check 3 timeLocal: ${time.time}")
                        Timber.e("url: $mLastUrl check 3 it: $it")

                        // expires_date is compared with the current epoch milliseconds, and zero
                        // means no expiry: with it = 1000 and now = 2000 login is requested, while
                        // with it = 0 only a missing signature cookie triggers it.
                        if(
                            time.time > it && it != 0L
                        ) {
                            callLogin("https://clinic.example/account/login", MyApplication.mUser.EMAIL!! , MyApplication.mUser.PASSWORD!!.trim())
                        } else {
                            if(secure_customer_sig == "") {
                                Timber.e("url: $mLastUrl check 3 callLogin")
                                callLogin("https://clinic.example/account/login", MyApplication.mUser.EMAIL!! , MyApplication.mUser.PASSWORD!!.trim())
                            }
                        }
                    }
                    Timber.e("url: $mLastUrl check 3 end")
                    super.onStart()
                    return
                }
                // Reached when stored credentials exist but no session cookie was found for
                // mLastUrl.
                callLogin("https://clinic.example/account/login", MyApplication.mUser.EMAIL!! , MyApplication.mUser.PASSWORD!!.trim())
                super.onStart()
                return
            } else {
                if(EMAIL.isNotEmpty() && actval2.isNotEmpty()) {
                    MyApplication.mUser.EMAIL = EMAIL
                    // As in onPageFinished, the password is decrypted only when the held encrypted
                    // value is missing, empty or different.
                    if(MyApplication.mUser.actval2 == null || (MyApplication.mUser.actval2 != null && MyApplication.mUser.actval2!!.isEmpty())) {
                        MyApplication.mUser.PASSWORD = HomeActivity.AESEncyption.decrypt(actval2)
                        MyApplication.mUser.actval2 = actval2
                    } else {
                        if (MyApplication.mUser.actval2 != actval2) {
                            MyApplication.mUser.PASSWORD = HomeActivity.AESEncyption.decrypt(actval2)
                            MyApplication.mUser.actval2 = actval2
                        }
                    }
                    SharedPrefUtils.getSharedPreferences(binding.wvHome.context).user = Gson().toJson(MyApplication.mUser)
                }
            }
        }
        super.onStart()
    }

    /**
     * Forwards to HomeActivity.callLogin only when the host activity is a HomeActivity and this
     * fragment is visible; otherwise nothing happens.
     */
    private fun callLogin(url: String, email: String, password: String) {
        Timber.e("check 3 callLogin()")
        activity?.let {
            if(it is HomeActivity) {
                if(isVisible) {
                    Timber.e("check 3 url: $url")
                    Timber.e("check 3 email: $email")
                    it.callLogin(url, email, password)
                }
            }
        }
    }

    /**
     * Rewrites the device cookies and the user cookies held in MyApplication.mUser onto domain,
     * then reloads mLastUrl so that the page is requested with them.
     */
    fun updateCookie() {
        Timber.e("check 3 updateCookie()")
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        val sharedPreferences = context?.let { SharedPrefUtils.getSharedPreferences(it) }
        val android_id =
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        cookieManager.setCookie(
            domain,
            "push_token=" + sharedPreferences?.tokenFcm
        )
        cookieManager.setCookie(domain, "device_type=2")
        cookieManager.setCookie(domain, "device_id=" + android_id)
        var _secure_session_id = MyApplication.mUser._secure_session_id
        var secure_customer_sig = MyApplication.mUser.secure_customer_sig
        var EMAIL = MyApplication.mUser.EMAIL
        var actval2 = MyApplication.mUser.actval2
        // Session id and signature are skipped only when they are empty strings, while email and
        // encrypted password are skipped only when they are null.
        if(_secure_session_id != "") {
            cookieManager.setCookie(domain, "_secure_session_id=" + _secure_session_id)
        }
        if(secure_customer_sig != "") {
            cookieManager.setCookie(domain, "secure_customer_sig=" + secure_customer_sig)
        }
        EMAIL?.let {
            cookieManager.setCookie(domain, "actval1=" + it)
        }
        actval2?.let {
            cookieManager.setCookie(domain, "actval2=" + it)
        }
        // WebView calls must run on the main thread, so the reload is posted there; if the
        // fragment has no activity, nothing is reloaded.
        activity?.runOnUiThread(java.lang.Runnable {
            binding.wvHome.let {
                if(cookieManager != null) {
                    cookieManager.setAcceptThirdPartyCookies(it, true)
                }
                it.loadUrl(mLastUrl)
            }
        })
    }
}
