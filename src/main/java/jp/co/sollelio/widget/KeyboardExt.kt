package jp.co.sollelio.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 Hide SoftKeyboard for any context (activity, service, ...)
 Note: hideKeyboard should be called on UI thread
 **/
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding uses the view's window token, so the view must be attached to a window.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 Hide SoftKeyboard inside activity
 Note: activity.hideKeyboard should be called on UI thread
 **/
fun Activity.hideKeyboard() {
    if (currentFocus == null) {
        View(this)
    } else {
        // The focused view supplies the window token used for hiding.
        currentFocus?.let { hideKeyboard(it) }
    }
}

/**
 * For calling hideKeyboard in fragments
 */
fun Fragment.hideKeyboard() {
    // Does nothing before the fragment's view exists, after it is destroyed, or when the fragment
    // is detached.
    view?.let { activity?.hideKeyboard(it) }
}

/**
 [showKeyBoard] receive view to focus on and open keyboard to that view
 **/
fun Context.showKeyBoard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline it.
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 Show SoftKeyboard inside activity
 Note: activity.showKeyboard should be called on UI thread
 **/
fun Activity.showKeyboard() {
    if (currentFocus == null) {
        View(this)
    } else {
        currentFocus?.let { showKeyBoard(it) }
    }
}

/**
 * For calling showKeyboard in fragments
 */
fun Fragment.showKeyboard() {
    view?.let { activity?.showKeyBoard(it) }
}
