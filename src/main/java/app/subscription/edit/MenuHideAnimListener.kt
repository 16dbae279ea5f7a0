/*
 * Acts only when the hide animation ends. It sets the menu root to GONE, restores the non-edit
 * list padding, and calls doQuitEdit on the helper. Because the other callbacks are empty, none of
 * these steps happens while the menu is still sliding out.
 */
package app.subscription.edit

import android.animation.Animator
import android.view.View
import com.sylato.rmt.databinding.LayoutEditSubscriptionMenusBinding
import com.sylato.rmt.subscription.user.EditSubMenuHelper

class MenuHideAnimListener(
    private val binding: LayoutEditSubscriptionMenusBinding,
    private val helper: EditSubMenuHelper
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        binding.rootLayout.visibility = View.GONE
        helper.updateListPadding(false)
        helper.doQuitEdit()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
