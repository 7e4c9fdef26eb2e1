/*
 * Shows the splash layout and, when a 300 ms bounce animation ends, opens HomeActivity and closes
 * itself. getLayoutView inflates the binding, and setupEvents starts the animation. The animated
 * value is never read, so the animator only works as a timer.
 */
package jp.co.sollelio.ui.splash

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.BounceInterpolator
import jp.co.sollelio.common.BaseActivity
import jp.co.sollelio.databinding.ActivitySplashBinding
import jp.co.sollelio.ui.home.HomeActivity

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun getLayoutView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupObjects() {

    }

    override fun setupEvents() {
        startAnimation()
    }
    private fun startAnimation() {
        // Values run from 0 to 1, but no update listener is attached, so only the end callback has
        // any effect.
        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        anim.interpolator = BounceInterpolator()
        anim.duration = 300
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                val homeIntent = Intent(this@SplashActivity, HomeActivity::class.java)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(homeIntent)
                // Finishing removes the splash from the back stack, so pressing Back on the home
                // screen does not come back here.
                finish()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        anim.start()
    }
}
