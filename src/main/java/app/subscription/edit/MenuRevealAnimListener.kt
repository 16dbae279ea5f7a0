/*
 * Makes the edit menu's root layout visible as soon as its reveal animation starts, so the view is
 * drawn throughout the animation. The end, cancel and repeat callbacks do nothing.
 */
package app.subscription.edit

import android.animation.Animator
import android.view.View
import com.sylato.rmt.databinding.LayoutEditSubscriptionMenusBinding

class MenuRevealAnimListener(private val binding: LayoutEditSubscriptionMenusBinding) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        binding.rootLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
