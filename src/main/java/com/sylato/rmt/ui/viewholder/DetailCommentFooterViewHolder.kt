/*
 * Shows the load-more footer for one state. The state is an int read from the bundle and matched
 * to a LoadState by stateValue. A missing key reads as -1, and any value that matches no entry is
 * treated as Initializing, which shows the spinner. One text view serves both the error tip and
 * the no-more tip.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.comment.ui.LoadState
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemLoadNextFooterBinding

/**
 * mNoMoreTipsRes lets a caller swap in its own no-more text and defaults to the standard tip
 * string.
 */
class DetailCommentFooterViewHolder(
    parent: ViewGroup,
    binding: ItemLoadNextFooterBinding =
        ItemLoadNextFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    private val mNoMoreTipsRes: Int = R.string.next_footer_no_more_tip
) : ViewBindingViewHolder<ItemLoadNextFooterBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.run {
            AppUtils.log(msg = "DetailCommentFooterViewHolder" +
                            " state:${params.getInt("b_comment_loading_next_state_key", -1)} "
            )
            // Each branch sets both views, because a recycled footer may still show the other
            // state's views.
            when (params.getInt("b_comment_loading_next_state_key", -1).let { state ->
                        LoadState.values().firstOrNull { it.stateValue == state }
                    } ?: LoadState.Initializing) {
                LoadState.Initializing -> {
                    noMoreTxt.isVisible = false
                    nextFooterLoading.isVisible = true
                }
                LoadState.Error -> {
                    noMoreTxt.isVisible = true
                    // The error case reuses the no-more text view and only swaps in the error
                    // string.
                    noMoreTxt.setText(R.string.next_footer_error_tip)
                    nextFooterLoading.isVisible = false
                }
                LoadState.Complete -> {
                    noMoreTxt.isVisible = false
                    nextFooterLoading.isVisible = false
                }
                LoadState.NoMore -> {
                    noMoreTxt.isVisible = true
                    noMoreTxt.setText(mNoMoreTipsRes)
                    nextFooterLoading.isVisible = false
                }
                else -> {
                    AppUtils.log(
                        msg = "DetailCommentFooterViewHolder" +
                                " isn't support "
                    )
                }
            }
        }
    }
}
