/*
 * Stores app settings in one private SharedPreferences file and exposes them as extension
 * properties on SharedPreferences. Callers get the file from getSharedPreferences, then read or
 * assign a property such as tokenFcm. Every setter goes through editMe, so each write is a single
 * editor committed with apply.
 */
package jp.co.sollelio.ui.util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefUtils {
    private const val SHARE_PREFERENCE_NAME = "SHARE_PREFERENCE_NAME_WAKSNAP"
    private const val SHARE_PREFERENCE_USER_KEY = "SHARE_PREFERENCE_USER_KEY_WAKSNAP"
    private const val SHARE_PREFERENCE_COOKIES_KEY = "SHARE_PREFERENCE_COOKIES_KEY_WAKSNAP"
    private const val SHARE_PREFERENCE_TOKEN_FCM_KEY ="SHARE_PREFERENCE_TOKEN_FCM_KEY_WAKSNAP"
    private const val SHARE_PREFERENCE_IS_LOGIN = "SHARE_PREFERENCE_IS_LOGIN"
    private const val SHARE_PREFERENCE_USER_GUEST = "SHARE_PREFERENCE_USER_GUEST"
    private const val SHARE_PREFERENCE_APP_SYSTEM_CONF_KEY = "SHARE_PREFERENCE_APP_SYSTEM_CONF_KEY_TABETE"
    private const val SHARE_PREFERENCE_USER = "SHARE_PREFERENCE_USER"


    /**
     * Every call, from any context, names the same file, so all callers share one store, and
     * MODE_PRIVATE keeps it to this app.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE
        )
    }

    /**
     * apply updates the in-memory values at once and saves to disk in the background, so a getter
     * called right after the setter already sees the new value.
     */
    private inline fun SharedPreferences.editMe(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Reads null until a string has been stored, and assigning null removes the key.
     */
    var SharedPreferences.user
        get() = getString(SHARE_PREFERENCE_USER_KEY, null)
        set(value) {
            editMe {
                it.putString(SHARE_PREFERENCE_USER_KEY, value)
            }
        }

    /**
     * Reads false when the flag was never set, and so does isCallLogin below.
     */
    var SharedPreferences.userguest
        get() = getBoolean(SHARE_PREFERENCE_USER_GUEST, false)
        set(value) {
            editMe {
                it.putBoolean(SHARE_PREFERENCE_USER_GUEST, value)
            }
        }

    var SharedPreferences.isCallLogin
        get() = getBoolean(SHARE_PREFERENCE_IS_LOGIN, false)
        set(value) {
            editMe {
                it.putBoolean(SHARE_PREFERENCE_IS_LOGIN, value)
            }
        }

    var SharedPreferences.appSystemConf
        get() = getString(SHARE_PREFERENCE_APP_SYSTEM_CONF_KEY, null)
        set(value) {
            editMe {
                it.putString(SHARE_PREFERENCE_APP_SYSTEM_CONF_KEY, value)
            }
        }

    /**
     * Reads null when no set has been stored.
     */
    var SharedPreferences.cookies
        get() = getStringSet(SHARE_PREFERENCE_COOKIES_KEY, null)
        set(value) {
            editMe {
                it.putStringSet(SHARE_PREFERENCE_COOKIES_KEY, value)
            }
        }

    /**
     * Reading gives Unit, while assigning any value, for example clearValues = Unit, wipes every
     * key in the file, including the token and the cookies.
     */
    var SharedPreferences.clearValues
        get() = Unit
        set(value) {
            editMe {
                it.clear()
            }
        }

    var SharedPreferences.tokenFcm
        get() = getString(SHARE_PREFERENCE_TOKEN_FCM_KEY, null)
        set(value) {
            editMe {
                it.putString(SHARE_PREFERENCE_TOKEN_FCM_KEY, value)
            }
        }
}
