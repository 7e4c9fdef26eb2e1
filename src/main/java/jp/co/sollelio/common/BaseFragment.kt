/*
 * A base fragment whose onCreateView asks the subclass for a ViewBinding, passes it to
 * setupObjects and returns its root. setupEvents runs afterwards in onViewCreated. The spinner,
 * no-internet dialog and connectivity helpers mirror BaseActivity, but they go through the host
 * activity and skip work when the fragment is detached.
 */
package jp.co.sollelio.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import jp.co.sollelio.databinding.LayoutNoInternetDialogBinding

abstract class BaseFragment : Fragment() {

    protected abstract fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    protected abstract fun setupObjects(rootView: ViewBinding?)
    protected abstract fun setupEvents()

    /**
     * The binding is set in onCreateView and cleared in onDestroy. The binding getter exposes it
     * as nullable, so subclasses must handle null.
     */
    private var _binding: ViewBinding? = null

    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = setupViewBinding(inflater, container)
        // setupObjects gets the binding before its root is returned and attached. Event wiring
        // waits for onViewCreated.
        setupObjects(binding)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Showing needs both a view and an attached activity. Hiding always goes ahead, because
     * dismissProgress only touches the shared companion dialog.
     */
    protected fun showLoadingProgress(isShow: Boolean) {
        if (isShow) {
            if(view!=null && activity!=null) {
                LoadingProgress.dismissProgress()
                LoadingProgress(activity!!).showProgress()
            }
        } else {
            LoadingProgress.dismissProgress()
        }
    }

    fun showDialogNotInternet() {
        // Does nothing when the fragment has no activity. The display metrics come from the host
        // activity's window manager, and the width is 70% as in BaseActivity.
        activity?.let { activity ->
            val dialogBinding = LayoutNoInternetDialogBinding.inflate(layoutInflater)
            val dialog = Dialog(activity)
            dialog.setContentView(dialogBinding.root)
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val displayMetrics = DisplayMetrics()
            activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val width = 0.70f
            window.setLayout(
                (displayMetrics.widthPixels * width).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.setCancelable(false)

            dialogBinding.btnYes.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    fun isActiveNetwork(): Boolean {
        // Performs the same active-network check as BaseActivity, through the fragment's context.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }
}
