/*
 * Starts the app through the splash screen and checks the home screen: the five tab titles in
 * order, and that switching tabs loads each page's own address.
 */
package jp.co.sollelio

import com.google.android.material.tabs.TabLayout
import jp.co.sollelio.AppStart.Companion.idle
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.AppStart.Companion.webView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startReachesHomeWithItsFiveTabs() {
        val home = startHome()
        val tabs = home.requireViewById<TabLayout>(R.id.tableLayout)
        assertEquals(listOf("ホーム", "お気に入り", "検索", "ランキング", "設定"), (0 until tabs.tabCount).map { "${tabs.getTabAt(it)!!.text}" })
        // All five page fragments exist at once because the pager keeps four pages beside the
        // current one.
        assertEquals(5, home.supportFragmentManager.fragments.size)
    }

    @Test
    fun selectingAWebTabLoadsItsAddress() {
        val home = startHome()
        home.requireViewById<TabLayout>(R.id.tableLayout).getTabAt(2)!!.select()
        idle()
        assertEquals("https://clinic.example/?type=app", webView(home, 2).url)
        // The first page keeps its own address after another tab is chosen.
        assertEquals("https://app.example/?type=app", webView(home, 0).url)
    }
}
