/*
 * Shows a loading, error or empty tip as a list item that fills the rest of its parent. The item
 * starts invisible. Once its size is known, its height is stretched to reach the parent's bottom,
 * and a posted runnable then reveals it. onBind reads a state number and an optional message from
 * the Bundle and maps the state to LoadState. It then picks which tip AppUtils draws into
 * mLoadingBinding, or hides the root for other states.
 */
package com.sylato.rmt.subscription.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemLoadingTipBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.comment.ui.LoadState
import app.log2.AppUtils

open class LayoutLoadingTipViewHolder(
    private val parent: ViewGroup,
    val context: Context = parent.context,
) : ViewBindingViewHolder<ItemLoadingTipBinding>(
    ItemLoadingTipBinding.inflate(
        LayoutInflater.from(
            context
        ), parent, false
    )
) {

    /**
     * Binds the tip layout onto the same rootLayout that the item binding exposes, so both
     * bindings address one view tree.
     */
    val mLoadingBinding: LayoutLoadingTip2Binding =
        LayoutLoadingTip2Binding.bind(binding.rootLayout)

    fun setBackgroundColor(@ColorRes colorRes: Int) {

    }

    /**
     * Posted after the height change; it reveals the item and asks for a new layout so the new
     * size shows.
     */
    class ItemVisibilityRunnable(private val holder: LayoutLoadingTipViewHolder) :
        Runnable {
        override fun run() {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.requestLayout()
        }

    }

    init {
        itemView.visibility = View.INVISIBLE
        // Sizes from a view that is not laid out, or has a layout pending, are unreliable, so the
        // stretch waits for the next layout pass; otherwise it runs at once.
        if (!ViewCompat.isLaidOut(itemView) || itemView.isLayoutRequested) {
            itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the stretch runs once, not on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    with(itemView) {
                        val params = layoutParams
                        // Adds the gap between the item's bottom and the parent's height. Height
                        // 200, bottom 600 and parent 1000 give 200 + 1000 − 600 = 600. If the
                        // bottom already lies past the parent height, max keeps the current
                        // height.
                        params.height = Math.max(
                            view.height,
                            view.height + this@LayoutLoadingTipViewHolder.parent.height - view.bottom
                        )
                        layoutParams = params
                        post(ItemVisibilityRunnable(this@LayoutLoadingTipViewHolder))
                    }
                }

            })
        } else {
            with(itemView) {
                val params = layoutParams
                params.height = Math.max(
                    height,
                    height + this@LayoutLoadingTipViewHolder.parent.height - bottom
                )
                layoutParams = params
                post(ItemVisibilityRunnable(this@LayoutLoadingTipViewHolder))
            }
        }
    }

    override fun onBind(params: Bundle) {
        // The state is -1 when the key is absent. Only the first five LoadState constants are
        // matched, and anything unmatched falls back to Initializing.
        val state = params.getInt("b_comment_loading_next_state_key", -1)
        AppUtils.log(msg = "LayoutLoadingTipViewHolder state:$state ")
        val msg = params.getString("s_loading_msg_key")
        val curState = LoadState.values().take(5).find { it.stateValue == state }
            ?: LoadState.Initializing
        when (curState) {
            LoadState.Initializing -> {
                binding.rootLayout.visibility = View.VISIBLE
                AppUtils.showLoadingState(mLoadingBinding)
            }
            LoadState.Error -> {
                binding.rootLayout.visibility = View.VISIBLE
                // A message, when present, is passed as msg; otherwise the AppUtils defaults
                // apply.
                msg?.let {
                    AppUtils.showLoadingTip(mLoadingBinding, msg = it)
                } ?: AppUtils.showLoadingTip(mLoadingBinding)
            }
            LoadState.Empty -> {
                binding.rootLayout.visibility = View.VISIBLE
                // A message becomes the tip text shown with the empty-list icon; without one, the
                // stock empty tip is shown.
                msg?.let {
                    AppUtils.showLoadingTip(
                        mLoadingBinding,
                        tipText = it,
                        iconRes = R.drawable.ic_news_list_empty
                    )
                } ?: AppUtils.showEmptyTip(mLoadingBinding)
            }
            else -> {
                // Any other matched state hides the tip and removes the item's space.
                binding.rootLayout.visibility = View.GONE
                AppUtils.hideLoadingTip(mLoadingBinding)
            }
        }
    }
}
