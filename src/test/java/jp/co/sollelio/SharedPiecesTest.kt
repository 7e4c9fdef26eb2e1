/*
 * Robolectric tests for helpers that the screens share, each checked by its visible effect:
 * dialogs through ShadowDialog, window flags and colours, soft-input state, preference contents
 * and toString output. Most tests start the home activity. The keyboard test uses a bare Activity,
 * so only the focused EditText is in play. Koin is stopped after each test.
 */
package jp.co.sollelio

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.time.Duration
import jp.co.sollelio.AppStart.Companion.startHome
import jp.co.sollelio.data.Result
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.clearValues
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm
import jp.co.sollelio.ui.util.SharedPrefUtils.user
import jp.co.sollelio.ui.util.SharedPrefUtils.userguest
import jp.co.sollelio.util.isValidEmail
import jp.co.sollelio.widget.hideKeyboard
import jp.co.sollelio.widget.isColorDark
import jp.co.sollelio.widget.setStatusBarColor
import jp.co.sollelio.widget.showKeyboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pieces the screens share: loader, status bar, keyboard, preferences, e-mail check, Result. */
@RunWith(RobolectricTestRunner::class)
class SharedPiecesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loaderShowsOneAtATimeAndHidesWithItsSpinnerStopped() {
        val home = startHome()
        home.showLoadingProgress(true)
        // A second request while the loader is up must not stack another dialog, so exactly one
        // stays showing.
        home.showLoadingProgress(true)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        // The spinner view is taken while its dialog is up, so its rotation can still be read
        // after the dialog hides.
        val spinner = ShadowDialog.getLatestDialog().requireViewById<View>(R.id.iv_loading)
        home.showLoadingProgress(false)
        assertEquals(0, ShadowDialog.getShownDialogs().count { it.isShowing })
        val rotation = spinner.rotation
        // Advancing the clock 300 ms after hiding leaves the rotation unchanged, which shows the
        // spin animation stopped with the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(rotation, spinner.rotation)
    }

    @Test
    fun statusBarIconsTurnLightOnADarkColour() {
        val home = startHome()
        val light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The activity starts with dark status-bar icons, so the flag is set before the colour
        // changes.
        assertTrue(home.window.decorView.systemUiVisibility and light != 0)
        home.setStatusBarColor(Color.BLACK)
        assertEquals(Color.BLACK, home.window.statusBarColor)
        // Black counts as dark, so the light-status-bar bit is cleared and light icons are used.
        assertEquals(0, home.window.decorView.systemUiVisibility and light)
        // Grey at 128 per channel is not dark while 127 is, which pins the threshold between those
        // two values.
        assertFalse(home.isColorDark(Color.rgb(128, 128, 128)))
        assertTrue(home.isColorDark(Color.rgb(127, 127, 127)))
    }

    @Test
    fun keyboardShowsForTheFocusedViewAndHides() {
        // A plain Activity has no views of its own to take the focus.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity)
        activity.setContentView(field)
        // The keyboard helpers act on the current focus, so the field is made focused first.
        shadowOf(activity).setCurrentFocus(field)
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        activity.showKeyboard()
        assertTrue(keyboard.isSoftInputVisible)
        activity.hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun clearValuesWipesEveryKey() {
        val prefs = SharedPrefUtils.getSharedPreferences(RuntimeEnvironment.getApplication())
        prefs.tokenFcm = "token-1"
        prefs.user = "{}"
        prefs.userguest = true
        // clearValues is a write-only property; assigning Unit is what triggers the wipe.
        prefs.clearValues = Unit
        // The three keys just written are all gone, not only one of them.
        assertTrue(prefs.all.isEmpty())
    }

    @Test
    fun emailMustMatchWholeAndResultsPrintTheirContent() {
        assertTrue(isValidEmail("customer@example.com"))
        // A leading space is enough to fail, so the pattern must match the whole string and not
        // just a part of it.
        assertFalse(isValidEmail(" customer@example.com"))
        assertFalse(isValidEmail("customer@"))
        // Result's toString shows the variant name and its field in brackets, for Success and
        // Error alike.
        assertEquals("Success[data=42]", Result.Success(42).toString())
        assertEquals("Error[exception=java.lang.Exception: down]", Result.Error(Exception("down")).toString())
    }
}
