/*
 * Animator listener that stores each animated Float in the view's checkProgress property, then
 * calls postInvalidate to schedule a redraw.
 */
package app.checkbox.listener

import android.animation.ValueAnimator

import sylato.support.adapter.widget.CircleCheckBox

class CheckProgressListener(private val view: CircleCheckBox) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.checkProgress = animator!!.animatedValue as Float
        view.postInvalidate()
    }
}
