/*
 * Acts only when the enter-edit animation ends. It first switches the list padding to its
 * edit-mode state through updateListPadding(true), then shows a long toast with the edit-mode tip.
 * The start and repeat callbacks are empty.
 */
package app.subscription.edit

import android.animation.Animator
import android.widget.Toast
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.subscription.user.EditSubMenuHelper

class EnterEditAnimListener(private val helper: EditSubMenuHelper) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        helper.updateListPadding(true)
        ToastFactory.makeText(helper.attachActivity, R.string.enter_edit_model_tip, Toast.LENGTH_LONG).show()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
