/*
 * Shows the comment list header's loading state. An int read under its own key is mapped to a
 * LoadState, and missing or unmatched values fall back to Initializing. From that state the code
 * picks whether the spinner or the empty icon is visible. The divider is hidden on every bind.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.comment.ui.LoadState
import app.log2.AppUtils
import com.sylato.rmt.databinding.ItemCommentHeaderBinding

class DetailCommentHeaderViewHolder(
    parent: ViewGroup,
    binding: ItemCommentHeaderBinding =
        ItemCommentHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : ViewBindingViewHolder<ItemCommentHeaderBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.run {
            dividerView.isVisible = false
            AppUtils.log(msg = "DetailCommentHeaderViewHolder" +
                " state:${params.getInt("i_comment_loading_state_key", -1)} ")
            // The lookup is the same as in the footer but uses a different bundle key, so the
            // header and footer states are set apart.
            when (params.getInt("i_comment_loading_state_key", -1)
                .let { state ->
                    LoadState.values().firstOrNull { it.stateValue == state }
                } ?: LoadState.Initializing) {
                LoadState.Initializing -> {
                    emptyIconImage.isVisible = false
                    loadingView.isVisible = true
                }
                // Empty and Error give the same look: the empty icon is shown and the spinner is
                // hidden.
                LoadState.Empty -> {
                    emptyIconImage.isVisible = true
                    loadingView.isVisible = false
                }
                LoadState.Error -> {
                    emptyIconImage.isVisible = true
                    loadingView.isVisible = false
                }
                LoadState.Complete -> {
                    emptyIconImage.isVisible = false
                    loadingView.isVisible = false
                }
                else -> {
                    AppUtils.log(
                        msg = "DetailCommentHeaderViewHolder" +
                                " isn't support "
                    )
                }
            }
        }
    }
}
