package jp.co.sollelio

import android.os.Looper
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import jp.co.sollelio.ui.home.HomeActivity
import jp.co.sollelio.ui.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ShopServer

/**
 * The start: runs the stand-in shop API, points the app's API setting at it, then starts the app
 * as Android does (Robolectric creates the manifest's Application, then the launcher activity
 * SplashActivity), lets the 300 ms splash end, follows the intent it starts to HomeActivity and
 * prints what the home screen shows. Run by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val shop = startShop()
        val home = startHome()
        val tabs = home.requireViewById<TabLayout>(R.id.tableLayout)
        println("Home screen tabs: " + (0 until tabs.tabCount).joinToString(" | ") { "${tabs.getTabAt(it)!!.text}" })
        println("First page's web view loaded: " + webView(home, 0).url)
        println("Stand-in shop API at ${shop.url}, push tokens registered: ${shop.tokens}")
        shop.stop()
    }

    companion object {
        /** The stand-in, with one customer account, and the app's API addresses set to it. */
        fun startShop(): ShopServer {
            val shop = ShopServer(mapOf("customer@example.com" to "secret-pass"))
            GlobalContext.get().setProperty("user_api_url", shop.url)
            GlobalContext.get().setProperty("login_api_url", shop.url)
            return shop
        }

        fun startHome(): HomeActivity {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val intent = shadowOf(splash).nextStartedActivity
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return home
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun webView(home: HomeActivity, page: Int): WebView =
            home.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().requireViewById(R.id.wv_home)
    }
}
