package jp.co.sollelio.util

import android.util.Patterns

/**
 * Checks whether the specified email address is valid
 */
fun isValidEmail(email: String): Boolean {
    // The whole string must match, so any surrounding whitespace makes the address invalid.
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
