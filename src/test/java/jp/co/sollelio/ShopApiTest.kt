/*
 * Robolectric tests for how the home activity captures a web session from cookies, registers a
 * push token and logs in again, run against ShopServer on a loopback port. Cookies are written
 * into the shared CookieManager, and the first WebView's page-finished callback is fired by hand
 * to start the app's handling. Network answers arrive on other threads, so waitUntil alternates
 * idling the main looper with short sleeps until a condition holds or time runs out. tearDown
 * stops any started server, clears the cookies and stops Koin, so no state carries between tests.
 */
package jp.co.sollelio

import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.webkit.CookieManager
import com.google.gson.Gson
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.AppStart.Companion.startShop
import jp.co.sollelio.AppStart.Companion.webView
import jp.co.sollelio.common.MyApplication
import jp.co.sollelio.model.User
import jp.co.sollelio.ui.fcm.FirebaseMessagingService
import jp.co.sollelio.ui.home.HomeActivity
import jp.co.sollelio.ui.home.HomeActivity.AESEncyption
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.user
import jp.co.sollelio.ui.util.SharedPrefUtils.userguest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ShopServer

/** Session capture, push-token registration and re-login, against the stand-in shop API. */
@RunWith(RobolectricTestRunner::class)
class ShopApiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the same preferences the app writes, so the tests can read what was saved and seed
     * a saved user.
     */
    private val prefs = SharedPrefUtils.getSharedPreferences(app)
    private val cookies = CookieManager.getInstance()
    /**
     * Only some tests start a server; the null lets tearDown skip the stop for the rest.
     */
    private var shop: ShopServer? = null

    @After
    fun tearDown() {
        shop?.stop()
        cookies.removeAllCookies(null)
        stopKoin()
    }

    /**
     * Produces cookie values that AESEncyption.decrypt can read, using AES/CBC/PKCS5Padding with
     * that object's KEY and IV bytes and Base64 without line wraps.
     */
    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AESEncyption.KEY.toByteArray(), "AES"), IvParameterSpec(AESEncyption.IV.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    private fun finishPage(home: HomeActivity, url: String = "https://app.example/?type=app") {
        val web = webView(home, 0)
        // Firing onPageFinished directly is what sets off session saving and token registration,
        // with no real page load.
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    /** Runs the main looper while the app's calls to the stand-in come back. */
    private fun waitUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. Each pass idles, checks and then sleeps 50 ms, so the
        // default 5000 ms allows about 100 checks. A false result is what the negative tests
        // assert.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun registerToken(deviceId: String): HomeActivity {
        shop = startShop()
        // The ANDROID_ID set here is the device id the app sends. An empty id makes the server
        // reject the call.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // The token arrives through the messaging service before the home activity starts.
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("token-1")
        val home = startHome()
        finishPage(home)
        // Lets delayed main-thread work run, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return home
    }

    @Test
    fun decryptReadsTheSitesPasswordAndRefusesOtherValues() {
        // A value encrypted the same way comes back as the original text.
        assertEquals("secret-pass", AESEncyption.decrypt(encrypt("secret-pass")))
        // Base64 input that does not decrypt under this key yields null rather than an exception.
        assertNull(AESEncyption.decrypt("bm90IGEgY2lwaGVy"))
        assertNull(AESEncyption.decrypt("c2l4dGVlbiBieXRlcyEhIQ=="))
    }

    @Test
    fun finishedPageSavesTheSessionAndTheNextStartLoadsIt() {
        val home = startHome()
        val actval2 = encrypt("secret-pass")
        // The value ends in '=' padding, so the save below also shows that the padding survives
        // cookie reading.
        assertTrue(actval2.endsWith("="))
        // actval1 carries the email and actval2 the encrypted password, next to the session id and
        // the signature.
        listOf("actval2=$actval2", "_secure_session_id=sess-1", "secure_customer_sig=sig-1", "actval1=customer@example.com")
            .forEach { cookies.setCookie("https://app.example/", it) }
        finishPage(home)
        val saved = Gson().fromJson(prefs.user, User::class.java)
        // The saved user holds the decrypted password and keeps the encrypted cookie value as
        // well.
        assertEquals(User(EMAIL = "customer@example.com", PASSWORD = "secret-pass", _secure_session_id = "sess-1",
            secure_customer_sig = "sig-1", actval2 = actval2), saved)
        // The in-memory user is reset, so only the next start's load from preferences can make it
        // equal again.
        MyApplication.mUser = User(0)
        startHome()
        assertEquals(saved, MyApplication.mUser)
    }

    @Test
    fun cookieWithoutSignatureSavesNothing() {
        val home = startHome()
        // Without the secure_customer_sig cookie the session counts as incomplete.
        listOf("_secure_session_id=sess-1", "actval1=customer@example.com", "actval2=" + encrypt("secret-pass"))
            .forEach { cookies.setCookie("https://app.example/", it) }
        finishPage(home)
        assertNull(prefs.user)
    }

    @Test
    fun pushTokenIsRegisteredOnceAfterAPageFinishes() {
        val home = registerToken("device-1")
        // userguest turns true only once registration succeeds, and the server then holds just
        // this device's token.
        assertTrue(waitUntil { prefs.userguest })
        assertEquals(mapOf("device-1" to "token-1"), shop!!.tokens)
        shop!!.tokens.clear()
        // With the map cleared, a second page finish must not send the token again within the
        // wait.
        finishPage(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(waitUntil(500) { shop!!.tokens.isNotEmpty() })
    }

    @Test
    fun failedTokenAnswerLeavesTheDeviceUnregistered() {
        registerToken("")
        // The empty device id gets a 422 answer, so the flag stays false and no token is stored.
        assertFalse(waitUntil(1500) { prefs.userguest })
        assertTrue(shop!!.tokens.isEmpty())
    }

    private fun startWithSavedUser(password: String) {
        shop = startShop()
        prefs.user = Gson().toJson(User(EMAIL = "customer@example.com", PASSWORD = password,
            _secure_session_id = "sess-1", secure_customer_sig = "sig-1"))
        // Only the session cookie is present; the missing signature is what should make the start
        // log in again.
        cookies.setCookie("https://app.example/", "_secure_session_id=sess-1")
        startHome()
    }

    /**
     * A missing cookie string gives null, so the comparison with true yields false instead of
     * throwing.
     */
    private fun signatureCookieSet() = cookies.getCookie("https://app.example/")?.contains("secure_customer_sig=sig-1") == true

    @Test
    fun startLogsInAgainWhenTheSignatureCookieIsGone() {
        startWithSavedUser("secret-pass")
        assertTrue(waitUntil { signatureCookieSet() })
    }

    @Test
    fun wrongPasswordChangesNothing() {
        startWithSavedUser("wrong-pass")
        // The server answers 401 for the wrong password, so the signature cookie never appears
        // within the wait.
        assertFalse(waitUntil(1500) { signatureCookieSet() })
    }

    @Test
    fun withoutSavedCredentialsTheCookiesFillThemIn() {
        // No saved user exists, so the credentials can only come from these two cookies.
        cookies.setCookie("https://app.example/", "actval2=" + encrypt("secret-pass"))
        cookies.setCookie("https://app.example/", "actval1=customer@example.com")
        startHome()
        assertEquals("customer@example.com", MyApplication.mUser.EMAIL)
        assertEquals("secret-pass", MyApplication.mUser.PASSWORD)
        // The credentials filled in from the cookies are also written to preferences.
        assertEquals(MyApplication.mUser, Gson().fromJson(prefs.user, User::class.java))
    }
}
