/*
 * Animator listener that copies each animated value into the check box's checkColor; the animator
 * must yield Int values, or the cast fails.
 */
package app.checkbox.listener

import android.animation.ValueAnimator

import sylato.support.adapter.widget.CircleCheckBox

class CheckColorListener(private val view: CircleCheckBox) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.checkColor = animation!!.animatedValue as Int
    }

}
