/*
 * A base activity that builds the screen from the subclass's view, hides the action bar and sets a
 * white status bar. It then loads the saved user into MyApplication.mUser and runs setupObjects
 * and setupEvents, in that order. It also gives subclasses shared helpers: a loading spinner
 * through LoadingProgress, a no-internet dialog that the user can only close with its button, and
 * a connectivity check.
 */
package jp.co.sollelio.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import jp.co.sollelio.R
import jp.co.sollelio.databinding.LayoutNoInternetDialogBinding
import jp.co.sollelio.model.User
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.user
import jp.co.sollelio.widget.setStatusBarColor

abstract class BaseActivity : AppCompatActivity() {

    protected abstract fun getLayoutView(): View
    protected abstract fun setupObjects()
    protected abstract fun setupEvents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())
        supportActionBar?.hide()
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // getUserInfo runs before setupObjects, so subclasses can already read MyApplication.mUser
        // while setting up their objects.
        getUserInfo()
        setupObjects()
        setupEvents()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Any current shared spinner is dismissed before a new one is shown, so only one
     * LoadingProgress dialog is held at a time. Exceptions are printed and not rethrown.
     */
    fun showLoadingProgress(isShow: Boolean) {
        try {
            if (isShow) {
                LoadingProgress.dismissProgress()
                LoadingProgress(this).showProgress()
            } else {
                LoadingProgress.dismissProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the stored JSON user string with Gson. If no user is stored, mUser keeps the User(0)
     * set in MyApplication.onCreate.
     */
    private fun getUserInfo(){
        SharedPrefUtils.getSharedPreferences(this).let { sp ->
            sp.user?.let {
                MyApplication.mUser = Gson().fromJson(it, User::class.java)
            }
        }
    }

    fun showDialogNotInternet() {
        val dialogBinding = LayoutNoInternetDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wm = windowManager
        val d = wm.defaultDisplay

        val displayMetrics = DisplayMetrics()
        d.getMetrics(displayMetrics)
        // The dialog is 70% of the display width, so a 1080 px wide display gives 756 px. Its
        // height wraps its content.
        val width = 0.70f
        window.setLayout(
            (displayMetrics.widthPixels * width).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Back and outside touches are ignored, so btnYes is the only way to close the dialog.
        dialog.setCancelable(false)

        dialogBinding.btnYes.setOnClickListener {
           dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Returns true whenever the system reports an active network, without testing whether that
     * network can reach anything.
     */
    fun isActiveNetwork(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }
}
