/*
 * Fills the topic detail header from a Bundle. A BlockInfoModel supplies the title, the
 * description and an icon loaded through Glide. Two more keys drive the subscribe button: the
 * subscribed flag picks both the button's look and which event a click sends, and the list
 * identity string becomes the receiver of that event. The whole bind Bundle goes along with each
 * event.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.comment.ui.EventType as ViewEvent
import app.event.postEvent
import app.log2.logD as logTag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBlockHeaderBinding
import com.sylato.rmt.repository.BlockInfoModel
import com.sylato.rmt.ui.common.BorderedRoundCrop

/**
 * 专题详情头部
 */
internal class BlockHeaderViewHolder(
    parent: ViewGroup,
    binding: ItemBlockHeaderBinding = ItemBlockHeaderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
    ),
) : ViewBindingViewHolder<ItemBlockHeaderBinding>(binding) {

    /**
     * Every view update depends on the BlockInfoModel. When that key is absent, getParcelable
     * yields null and no view is touched, so the header keeps what it showed before.
     */
    override fun onBind(params: Bundle) {
        params.getParcelable<BlockInfoModel>("p_block_info_model_key")?.let { blockInfoModel ->

            binding.blockHeaderDescribe.text = blockInfoModel.desc
            binding.blockHeaderTitle.text = blockInfoModel.title

            binding.blockHeaderIcon.also { imageView ->
                val context = imageView.context

                // MultiTransformation applies its steps in order, so the image is centre-cropped
                // first. BorderedRoundCrop then gets the corner size from block_header_icon_corner
                // and the divider_color colour.
                Glide
                    .with(context)
                    .load(
                        blockInfoModel.pic,
                    )
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            BorderedRoundCrop(
                                context,
                                imageView.resources.getDimensionPixelSize(R.dimen.block_header_icon_corner),
                                0,
                                1,
                                context.getColor(R.color.divider_color),
                                15,
                            ),
                        )
                    )
                    .into(imageView)
            }

            // Bundle.getBoolean returns false for a missing key, so a header bound without
            // b_has_subscribe_key shows the unsubscribed look and sends Subscribe on click.
            val hasSubscribe: Boolean = params.getBoolean("b_has_subscribe_key")
            val receiverId: String? = params.getString("l_list_identity_key")

            // The click listener is installed only when a receiver id is present; a null id is
            // just logged.
            receiverId?.
            also { logTag(msg = "BlockHeaderViewHolder receiverId :$it") }
            ?.let { id ->

                binding.blockHeaderSubBtn.setOnClickListener {
                    // hasSubscribe is captured at bind time. After a subscribe or cancel, the
                    // holder must be bound again with the new flag before a click sends the
                    // opposite event.
                    if (hasSubscribe) {
                        ViewEvent.CancelSubscribe.postEvent(
                            id,
                            params,
                        )
                    } else {
                        ViewEvent.Subscribe.postEvent(
                            id,
                            params,
                        )
                    }
                }

            } ?: run {
                logTag(msg = "BlockHeaderViewHolder receiverId is error !!!")
            }

            // Both branches set the same four properties: flag visibility, text colour, text and
            // background. This way a recycled holder never keeps the other state's styling.
            if (hasSubscribe) {
                binding.blockHeaderSubFlag.visibility = View.GONE
                binding.blockHeaderSubTxt.setTextColor(binding.blockHeaderSubTxt.context.getColor(
                    R.color.already_subscribe_text_color))
                binding.blockHeaderSubTxt.setText(R.string.detail_already_subscription)
                binding.blockHeaderSubBtn.setBackgroundResource(R.drawable.bg_rectangle4)
            } else {
                binding.blockHeaderSubFlag.visibility = View.VISIBLE
                binding.blockHeaderSubTxt.setTextColor(binding.blockHeaderSubTxt.context.getColor(
                    R.color.subscribe_text_color))
                binding.blockHeaderSubTxt.setText(R.string.detail_subscription)
                binding.blockHeaderSubBtn.setBackgroundResource(R.drawable.bg_block_subscribe_btn)
            }

        }
    }
}
