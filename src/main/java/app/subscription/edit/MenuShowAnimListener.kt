/*
 * Behaves the same as MenuRevealAnimListener. It sets the menu root VISIBLE at animation start so
 * the menu is drawn while it animates in, and the other callbacks are left empty.
 */
package app.subscription.edit

import android.animation.Animator
import android.view.View
import com.sylato.rmt.databinding.LayoutEditSubscriptionMenusBinding

class MenuShowAnimListener(private val binding: LayoutEditSubscriptionMenusBinding) :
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
