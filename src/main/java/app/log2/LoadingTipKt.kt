package app.log2

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

/**
 * States of the loading tip layout: loading (the spinner), error (icon and message; a tap retries)
 * and empty (icon and message), or hidden when the content is shown.
 */
fun LayoutLoadingTip2Binding.showLoadingTip() {
    // Drops a retry listener left by the error state, so a tap while loading runs nothing.
    loadingContainer.setOnClickListener(null)
    loadingContainer.visibility = View.VISIBLE
    endGroup.visibility = View.GONE
    loadingCycleView.visibility = View.VISIBLE
    loadingCycleView.start()
}

/**
 * With a message or a retry action the error state is shown; with neither, the loading state.
 */
fun LayoutLoadingTip2Binding.showLoadingTip(message: String? = null, onRetry: (() -> Unit)? = null) {
    // A message alone gives an error state that is not tappable. A retry alone gives the error
    // state with the default network error text.
    if (message == null && onRetry == null) {
        showLoadingTip()
    } else {
        showErrorTip(errMsg = message, reLoadAction = onRetry)
    }
}

fun LayoutLoadingTip2Binding.showLoading() = showLoadingTip()

/**
 * The extension showLoadingTip() compiles to the same static
 * showLoadingTip(LayoutLoadingTip2Binding), so this one needs its own JVM name.
 */
@JvmName("showLoadingTipOf")
fun showLoadingTip(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

fun LayoutLoadingTip2Binding.hideLoadingTip() {
    loadingCycleView.stop()
    loadingContainer.setOnClickListener(null)
    loadingContainer.visibility = View.GONE
}

fun LayoutLoadingTip2Binding.showContent() = hideLoadingTip()

fun LayoutLoadingTip2Binding.hideEmptyView() = hideLoadingTip()

/**
 * Shows the error icon and message; a tap on the tip shows the loading state again and runs
 * [reLoadAction]. Without an action the tip is not tappable.
 */
fun LayoutLoadingTip2Binding.showErrorTip(
    @DrawableRes errIcon: Int = R.drawable.ic_dark_load_error,
    errMsg: String? = null,
    @StringRes errMsgRes: Int = R.string.toast_network_fail,
    reLoadAction: (() -> Unit)? = null
) {
    loadingCycleView.stop()
    loadingCycleView.visibility = View.GONE
    loadingContainer.visibility = View.VISIBLE
    endGroup.visibility = View.VISIBLE
    errorIcon.setImageResource(errIcon)
    tipText.text = errMsg ?: root.context.getString(errMsgRes)
    if (reLoadAction == null) {
        loadingContainer.setOnClickListener(null)
        // setOnClickListener makes the view clickable even when given null, so clickability is
        // cleared after it. Swapping the two lines leaves the tip tappable.
        loadingContainer.isClickable = false
    } else {
        loadingContainer.setOnClickListener {
            // Loading is shown before the action runs, and that also clears this listener. A
            // second tap cannot run the action twice, and an action that shows the error again at
            // once is not overwritten.
            showLoadingTip()
            reLoadAction()
        }
    }
}

fun LayoutLoadingTip2Binding.showErrorWithRetry(@StringRes errMsgRes: Int, reLoadAction: () -> Unit) =
    showErrorTip(errMsgRes = errMsgRes, reLoadAction = reLoadAction)

fun LayoutLoadingTip2Binding.showError(reLoadAction: (() -> Unit)? = null) = showErrorTip(reLoadAction = reLoadAction)

/** Shows the empty icon and message; the tip is not tappable. */
fun LayoutLoadingTip2Binding.showEmptyTip(
    @StringRes tipRes: Int = R.string.news_empty_tips,
    @DrawableRes iconRes: Int = R.drawable.ic_news_list_empty
) {
    loadingCycleView.stop()
    loadingCycleView.visibility = View.GONE
    loadingContainer.setOnClickListener(null)
    // This comes after the null listener, which would otherwise leave the view clickable.
    loadingContainer.isClickable = false
    loadingContainer.visibility = View.VISIBLE
    endGroup.visibility = View.VISIBLE
    errorIcon.setImageResource(iconRes)
    tipText.setText(tipRes)
}

/** The empty state with the text [tipText]. */
fun LayoutLoadingTip2Binding.showEmptyTip(tipText: CharSequence, @DrawableRes iconRes: Int = R.drawable.ic_news_list_empty) {
    // The default text written by this call is overwritten just below.
    showEmptyTip(iconRes = iconRes)
    // this. is needed because the parameter tipText shadows the binding's text view.
    this.tipText.text = tipText
}

fun LayoutLoadingTip2Binding.showEmpty() = showEmptyTip()

fun LayoutLoadingTip2Binding.hideTip() = hideLoadingTip()

fun hideLoading(binding: LayoutLoadingTip2Binding) = binding.hideLoadingTip()

/** The error state with the message [tip]; a tap runs [confirm]. */
fun LayoutLoadingTip2Binding.showTip(tip: String? = null, confirm: (() -> Unit)? = null) =
    showErrorTip(errMsg = tip, reLoadAction = confirm)

fun LayoutLoadingTip2Binding.showLoadFailedTip() = showErrorTip()

/** Places the tip below the view [anchorId] of the enclosing ConstraintLayout. */
fun LayoutLoadingTip2Binding.setTopToBottomConstraint(@IdRes anchorId: Int) {
    // When the root is not in a ConstraintLayout, nothing changes.
    val params = root.layoutParams as? ConstraintLayout.LayoutParams ?: return
    // Cleared so that only the anchor positions the top edge.
    params.topToTop = ConstraintLayout.LayoutParams.UNSET
    params.topToBottom = anchorId
    // Assigning the params back makes the change take effect.
    root.layoutParams = params
}
