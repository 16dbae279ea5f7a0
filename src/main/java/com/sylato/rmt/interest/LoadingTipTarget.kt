package com.sylato.rmt.interest

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.log2.hideLoadingTip
import app.log2.showEmptyTip
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

/**
 * Places the tip right below the view [targetId] of the same row (the row's title).
 */
fun LayoutLoadingTip2Binding.bindTipTarget(@IdRes targetId: Int) {
    // The tip is moved only inside a ConstraintLayout; in any other parent it stays where it is.
    if (loadingContainer.layoutParams is ConstraintLayout.LayoutParams) {
        loadingContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A top edge takes one anchor, so the link to the parent's top is cleared before
            // linking to the bottom of the target.
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = targetId
        }
    }
}

/** Stops and hides the tip's spinner. */
fun LayoutLoadingTip2Binding.hideTipLoading() {
    loadingCycleView.stop()
    loadingCycleView.visibility = View.GONE
}

fun LayoutLoadingTip2Binding.showTipEmpty() = showEmptyTip()

fun LayoutLoadingTip2Binding.hideTip() = hideLoadingTip()
