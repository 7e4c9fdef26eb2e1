package jp.co.sollelio.widget

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Changes the system bar color and automatically adjusts the icon color
 * to keep foreground elements visible against the background.
 * @param color represents color to be applied.
 */
fun Activity.setStatusBarColor(color: Int) {
    val flags = window?.decorView?.systemUiVisibility
    flags?.let {
        // A dark background clears the light-status-bar flag so icons draw light; otherwise icons
        // draw dark.
        if (isColorDark(color)) {
            window?.decorView?.systemUiVisibility =
                flags.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        } else {
            window?.decorView?.systemUiVisibility =
                flags.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }
    window?.statusBarColor = color
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Returns if the color is dark or not
 * @param color represents the color to check
 */
fun Activity.isColorDark(color: Int): Boolean {
    // Weighted luminance: mid-grey 128,128,128 gives 1 - 128/255 ≈ 0.498, so it counts as light.
    val darkness =
        1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    return darkness >= 0.5
}
