/*
 * Robolectric tests that start the home activity through AppStart, select the tab at index 4 and
 * then drive the settings list by clicking its rows. Each tap or tab change is followed by idle(),
 * so fragment transactions and posted work finish before anything is asserted. Every screen opened
 * from the list lands in the R.id.fragment_setting container, which screen() reads. A null result
 * there means the list is showing again. Koin's global context is stopped after each test so no
 * state carries into the next one.
 */
package jp.co.sollelio

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import jp.co.sollelio.AppStart.Companion.idle
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.ui.home.HomeActivity
import jp.co.sollelio.ui.home.HomeFragment
import jp.co.sollelio.ui.notification.NotificationSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings list and the screens it opens over itself. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed.
        stopKoin()
    }

    private fun settingsHome(): HomeActivity {
        val home = startHome()
        // Index 4 is the settings tab, and its fragment is the one headerIsTitledWithNoBackButton
        // later finds under the tag "f4"; the !! fails the test at once if the layout has fewer
        // tabs.
        home.requireViewById<TabLayout>(R.id.tableLayout).getTabAt(4)!!.select()
        // The tab change and the creation of the settings fragment must finish before any of its
        // rows can be found or clicked.
        idle()
        return home
    }

    private fun tap(home: HomeActivity, id: Int) {
        // requireViewById throws when the id is absent, so a missing row fails the test instead of
        // being skipped.
        home.requireViewById<View>(id).performClick()
        idle()
    }

    /** The screen opened over the settings list, in its container. */
    private fun screen(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.fragment_setting)

    /**
     * Both the settings list and the screens opened over it include the same header layout, so a
     * single helper reads the title and back button from either.
     */
    private fun header(view: View) = view.requireViewById<View>(R.id.i_header)

    @Test
    fun headerIsTitledWithNoBackButton() {
        // The list is looked up by tag because screen() reads a different container, the one that
        // stays empty until a row opens something.
        val settings = settingsHome().supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        assertEquals("設定", header(settings).requireViewById<TextView>(R.id.tv_title).text)
        // INVISIBLE rather than GONE, so the button still takes up its space in the header.
        assertEquals(View.INVISIBLE, header(settings).requireViewById<View>(R.id.ibtn_back).visibility)
    }

    @Test
    fun myPageOpensItsAddressOverTheSettingsAndBackReturns() {
        val home = settingsHome()
        tap(home, R.id.ct_my_page)
        val page = screen(home) as HomeFragment
        assertEquals("https://clinic.example/?type=app", page.requireView().requireViewById<WebView>(R.id.wv_home).url)
        // The back press pops the page off the back stack; a null screen afterwards shows that it
        // went.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(screen(home))
    }

    @Test
    fun settingsTabClosesTheScreenOpenOverIt() {
        val home = settingsHome()
        tap(home, R.id.ct_support)
        // The fragment count is pinned with the support screen open, so the reselect below is
        // known to act while a screen is present.
        assertEquals(6, home.supportFragmentManager.fragments.size)
        // Selecting the tab that is already showing is what must clear the container.
        home.requireViewById<TabLayout>(R.id.tableLayout).getTabAt(4)!!.select()
        idle()
        assertNull(screen(home))
    }

    @Test
    fun rateAppAndRemoveAccountDoNothingHere() {
        val home = settingsHome()
        tap(home, R.id.tv_rate_app)
        tap(home, R.id.ct_remove_account)
        // No started activity and no screen in the container means neither row reacted to its tap.
        assertNull(shadowOf(home).nextStartedActivity)
        assertNull(screen(home))
    }

    @Test
    fun notificationSettingsShowTheSystemStateAndOpenItsSettings() {
        val home = settingsHome()
        val notifications = shadowOf(home.getSystemService(NotificationManager::class.java))
        // Notifications are turned off before the screen opens, so the switch must start unchecked
        // to show it reads the system state.
        notifications.setNotificationsEnabled(false)
        tap(home, R.id.ct_notification_setting)
        val view = (screen(home) as NotificationSettingFragment).requireView()
        assertEquals("プッシュ通知", header(view).requireViewById<TextView>(R.id.tv_title).text)
        val switch = view.requireViewById<Switch>(R.id.sw_notification)
        assertFalse(switch.isChecked)
        // The click does not just flip the switch; it launches the system's per-app notification
        // settings for this package.
        switch.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(home.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        notifications.setNotificationsEnabled(true)
        // The pause and resume cycle is what makes the screen read the now-enabled state again,
        // which the checked switch confirms.
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(home)
            callActivityOnResume(home)
        }
        assertTrue(switch.isChecked)
        // The header's own back button closes the screen, as the system back press does for the
        // web page.
        header(view).requireViewById<View>(R.id.ibtn_back).performClick()
        idle()
        assertNull(screen(home))
    }
}
