/*
 * Holds one process-wide spinner dialog in a companion field. Each constructor call replaces that
 * field with a new plain Dialog on the given context. showProgress fills and shows the companion
 * dialog rather than this instance, and dismissProgress closes it and drops the reference.
 */
package jp.co.sollelio.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import jp.co.sollelio.databinding.DialogLoadingBinding

class LoadingProgress(context: Context) : Dialog(context) {

    companion object {
        private var dialog: Dialog? = null
        var isFirstTimeLoadingFlag = false

        fun dismissProgress() {
            // When nothing is shown, dialog is null and the call has no effect.
            dialog?.dismiss()
            dialog = null
        }
    }

    init {
        // The old reference is overwritten without being dismissed, so BaseActivity and
        // BaseFragment call dismissProgress first.
        dialog = Dialog(context)
    }

    /**
     * Spins the icon one turn every 600 ms until the dialog is dismissed. The shared dialog is not
     * cancelable by back or outside touch.
     */
    fun showProgress() {
        val binding: DialogLoadingBinding =
            DialogLoadingBinding.inflate(LayoutInflater.from(context))
        val animationRotate = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f)
        animationRotate.duration = 600
        animationRotate.repeatCount = ValueAnimator.INFINITE
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setContentView(binding.root)
            // The infinite rotation is cancelled when the dialog is dismissed, so the animator
            // does not keep running after the dialog closes.
            dialog!!.setOnDismissListener { animationRotate.cancel() }
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            animationRotate.start()
            dialog!!.show()
        }
    }
}
