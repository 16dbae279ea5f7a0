/*
 * Binds a subscription row in the discussion list. It reads a receiver id and a
 * SubscriptionItemModel from the bind bundle and loads the model's picture into the logo with a
 * centre crop followed by a bordered round crop. It then fills in the title and description, and
 * makes the row clickable when an id is present.
 */
package com.sylato.rmt.discussion

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.extension.view.core.bundle.BundleUtils
import app.discussion.post.PostContentClickListener
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDiscussionInterestBinding
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.ui.common.BorderedRoundCrop
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * 讨论区移动模块
 */
class DiscussionMoveViewHolder(parent: ViewGroup) : ViewBindingViewHolder<ItemDiscussionInterestBinding>(
    ItemDiscussionInterestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    override fun onBind(params: Bundle) {
        // This may be null, in which case the row gets no click listener.
        val movePosition = BundleUtils.getReceiverId(params)
        val subscriptionItemModel = params.getParcelable<SubscriptionItemModel>("p_subscriptionItem_model")

        if (subscriptionItemModel != null) {
            with(binding) {
                root.context?.run {
                    // The spacing dimension is passed as BorderedRoundCrop's second argument, and
                    // the divider colour as its fifth.
                    val dividerPadding = resources.getDimensionPixelSize(R.dimen.search_tag_vertical_spacing)
                    // MultiTransformation applies CenterCrop first, so the round border is drawn
                    // on the already cropped bitmap.
                    BundleUtils.glide(this)
                        .load(subscriptionItemModel.pic)
                        .transform(
                            MultiTransformation<Bitmap>(
                                CenterCrop(),
                                BorderedRoundCrop(this, dividerPadding, 0, 1, getColor(R.color.divider_color), 15)
                            )
                        )
                        .placeholder(R.drawable.bg_image_loader_placeholder)
                        .into(interestLogo)

                    interestTitle.text = subscriptionItemModel.title
                    interestDescribe.text = subscriptionItemModel.desc
                }
            }
        }

        if (movePosition != null) {
            // The listener receives the whole bundle along with the id.
            binding.root.setOnClickListener(PostContentClickListener(movePosition, params))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
