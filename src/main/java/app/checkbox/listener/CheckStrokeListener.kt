/*
 * Animator listener that stores each animated Float in the view's checkOffset property, then calls
 * postInvalidate to schedule a redraw.
 */
package app.checkbox.listener

import android.animation.ValueAnimator

import sylato.support.adapter.widget.CircleCheckBox

class CheckStrokeListener(private val view: CircleCheckBox) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.checkOffset = animator!!.animatedValue as Float
        view.postInvalidate()
    }

}
