/*
 * Drives the home screen's web page fragments through the real start path from the splash screen
 * and checks their reactions through Robolectric's shadows for connectivity, dialogs, toasts and
 * the WebView. Where the shadows don't forward an event, companion helpers reach the listener the
 * fragment registered through reflection and call it as the framework would.
 */
package jp.co.sollelio

import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.sollelio.AppStart.Companion.idle
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.AppStart.Companion.webView
import jp.co.sollelio.ui.home.HomeActivity
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The web pages: opening, offline, refresh, back key, SSL errors and links. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // CookieManager is one instance for the process, so cookies a test sets would otherwise
        // reach the next test.
        CookieManager.getInstance().removeAllCookies(null)
        stopKoin()
    }

    /**
     * With no active network info the app sees the device as offline.
     */
    private fun goOffline() =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun openingSetsTheDeviceCookiesAndLoadsTheAppAddress() {
        SharedPrefUtils.getSharedPreferences(app).tokenFcm = "token-1"
        // Both values are set before startHome so they exist when the first page writes its
        // cookies.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val home = startHome()
        assertEquals("https://app.example/?type=app", webView(home, 0).url)
        val cookies = CookieManager.getInstance().getCookie("https://app.example/")
        listOf("push_token=token-1", "device_type=2", "device_id=device-1").forEach { assertTrue(cookies, cookies.contains(it)) }
    }

    @Test
    fun offlineShowsTheDialogThatOnlyItsButtonCloses() {
        goOffline()
        val home = startHome()
        assertNull(webView(home, 0).url)
        val dialog = ShadowDialog.getLatestDialog()
        val metrics = app.resources.displayMetrics
        // Computed the same way as the window width, truncating the float product: a screen 1000
        // px wide gives 700.
        assertEquals((metrics.widthPixels * 0.70f).toInt(), dialog.window!!.attributes.width)
        // A back press must leave the dialog open.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<Button>(R.id.btnYes).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun refreshReloadsOnlineAndShowsTheDialogOffline() {
        val home = startHome()
        val page = home.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        refresh(page)
        assertEquals(1, shadowOf(webView(home, 0)).reloadInvocations)
        goOffline()
        ShadowDialog.reset()
        refresh(page)
        // Still 1: the offline refresh does not reload, and ShadowDialog.reset above ensures the
        // dialog checked next comes from this refresh.
        assertEquals(1, shadowOf(webView(home, 0)).reloadInvocations)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun backKeyGoesBackInThePagesHistoryWhenItHasOne() {
        val web = webView(startHome(), 0)
        assertFalse(pressBack(web))
        shadowOf(web).setCanGoBack(true)
        assertTrue(pressBack(web))
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    @Test
    fun sslErrorShowsTheToastAndCancelsTheLoad() {
        val web = webView(startHome(), 0)
        var cancelled = false
        // Records the call to cancel, which is how the test sees that the client refused the load.
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        // The SslError is null, so this passes only if the client decides without reading it.
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, null)
        assertTrue(cancelled)
        assertEquals("ssl証明書が正しくありません。", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksGetTheAppMarkerOnceAndMailOrInstagramLeaveThePage() {
        val home = startHome()
        val web = webView(home, 0)
        assertLinkRules(web)
        val client = shadowOf(web).webViewClient
        // A link to an outside site is taken over and opened with ACTION_VIEW, which Robolectric
        // records as the next started activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.instagram.com/example_official/"))
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.instagram.com/example_official/", browser.dataString)
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:shop@example.com"))
        // After the mail link the web view is expected at the app's root address, not the last
        // page loaded in assertLinkRules.
        assertEquals("https://app.example/", web.url)
        assertMailChooser(home, "shop@example.com")
    }

    companion object {
        /** A pull to refresh, as SwipeRefreshLayout tells its listener. */
        fun refresh(view: View) {
            // SwipeRefreshLayout keeps its OnRefreshListener in this private field; calling
            // onRefresh on it runs what a pull gesture would.
            val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (field.get(view.requireViewById(R.id.swipeContainer)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }

        /** The back key as WebView hands it to its key listener; the shadow WebView doesn't. */
        fun pressBack(web: WebView): Boolean {
            // View keeps its listeners in a private ListenerInfo object, whose mOnKeyListener is
            // the one set with setOnKeyListener.
            val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(web)
            val listener = info.javaClass.getDeclaredField("mOnKeyListener").apply { isAccessible = true }.get(info)
            // Only a key-up event is sent, so the listener must act on ACTION_UP for these tests
            // to pass; the result tells whether it took the key.
            return (listener as View.OnKeyListener).onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }

        /** type=app is added once: ?type=app to an address with no query, &type=app after one; the app's own load replaces the link's. */
        fun assertLinkRules(web: WebView) {
            val client: WebViewClient = shadowOf(web).webViewClient
            mapOf(
                "https://app.example/item" to "https://app.example/item?type=app",
                "https://app.example/item?id=1" to "https://app.example/item?id=1&type=app",
                "https://app.example/item?type=app" to null,
                "https://app.example/item?id=1&type=app" to null,
            ).forEach { (link, loaded) ->
                web.loadUrl("https://app.example/before")
                // Loading the same before address first resets web.url: a link without type=app is
                // overridden and loaded with the marker, while a link already carrying it is not
                // overridden and url stays at before.
                assertEquals(link, loaded != null, client.shouldOverrideUrlLoading(web, link))
                assertEquals(link, loaded ?: "https://app.example/before", web.url)
            }
        }

        fun assertMailChooser(home: HomeActivity, address: String) {
            val chooser = shadowOf(home).nextStartedActivity
            // The chooser wraps the mail intent in EXTRA_INTENT, whose EXTRA_EMAIL must hold
            // exactly the one address.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertArrayEquals(arrayOf(address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }
    }
}
