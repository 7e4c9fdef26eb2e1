/*
 * Robolectric tests that place a WebViewFragment or a HomeFragment in the settings container of a
 * started home activity, then check loading, cookies, refresh, history, link handling and leaving.
 * host() commits the fragment onto the back stack, so the header back button has an entry to pop.
 * It then idles and returns the fragment's wv_home WebView. Link and mail checks reuse helpers
 * from HomeFragmentTest's companion, so both fragments are held to the same rules.
 */
package jp.co.sollelio

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.sollelio.AppStart.Companion.idle
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.HomeFragmentTest.Companion.assertLinkRules
import jp.co.sollelio.HomeFragmentTest.Companion.assertMailChooser
import jp.co.sollelio.HomeFragmentTest.Companion.pressBack
import jp.co.sollelio.HomeFragmentTest.Companion.refresh
import jp.co.sollelio.ui.home.HomeActivity
import jp.co.sollelio.ui.home.HomeFragment
import jp.co.sollelio.ui.webview.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** WebViewFragment, and a HomeFragment page, hosted over the settings like the other screens. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    private val address = "https://clinic.example/policies/privacy-policy"
    /**
     * Set by host(), so every test must call it before using home.
     */
    private lateinit var home: HomeActivity

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        stopKoin()
    }

    private fun host(fragment: Fragment): WebView {
        home = startHome()
        // addToBackStack lets a back action pop the fragment and leave the container empty.
        home.supportFragmentManager.beginTransaction().replace(R.id.fragment_setting, fragment).addToBackStack(null).commit()
        idle()
        return fragment.requireView().requireViewById(R.id.wv_home)
    }

    @Test
    fun withAnAddressItSetsTheDeviceCookiesAndLoadsIt() {
        val web = host(WebViewFragment.newInstance(address, ""))
        assertEquals(address, web.url)
        // Loading the address also sets a device_type=2 cookie for it.
        assertTrue(CookieManager.getInstance().getCookie(address).contains("device_type=2"))
    }

    @Test
    fun itRefreshesGoesBackInHistoryAndItsHeaderButtonLeaves() {
        val fragment = WebViewFragment.newInstance(address, "")
        val web = host(fragment)
        refresh(fragment.requireView())
        // A single refresh gesture reloads the page exactly once.
        assertEquals(1, shadowOf(web).reloadInvocations)
        // With history available, the back press goes back inside the page and is reported as
        // handled instead of closing the screen.
        shadowOf(web).setCanGoBack(true)
        assertTrue(pressBack(web))
        assertEquals(1, shadowOf(web).goBackInvocations)
        val back = fragment.requireView().requireViewById<TextView>(R.id.ibtn_back)
        // Unlike the settings list, this header shows its back button with a visible label.
        assertEquals("戻る", back.text)
        back.performClick()
        idle()
        assertNull(home.supportFragmentManager.findFragmentById(R.id.fragment_setting))
        // Clears earlier dialogs, so any dialog found afterwards could only come from the late
        // call.
        ShadowDialog.reset()
        fragment.showDialogNotInternet() // a late call once detached does nothing
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun linksGetTheAppMarkerOnceAndMailLeavesThePage() {
        val web = host(WebViewFragment.newInstance(address, ""))
        assertLinkRules(web)
        // A mailto link is handled by the app, so the page stays on its address and a mail chooser
        // opens instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "mailto:shop@example.com"))
        assertEquals(address, web.url)
        assertMailChooser(home, "shop@example.com")
    }

    @Test
    fun homePageWhoseAddressHasTheAppMarkerLoadsItAsItIs() {
        // The address already carries the app marker, so it loads without the marker being added a
        // second time.
        assertEquals("https://app.example/?type=app", host(HomeFragment.newInstance("https://app.example/?type=app", "")).url)
    }

    @Test
    fun withNoAddressItLoadsNothing() {
        // A fragment built with no arguments has no address, so the WebView never loads a URL.
        assertNull(host(WebViewFragment()).url)
    }
}
