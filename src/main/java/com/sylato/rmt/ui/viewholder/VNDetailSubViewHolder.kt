/*
 * Binds the subscription row of a news detail page from a Bundle. A NewsDetailSubscriptionModel
 * supplies the heading, channel name, icon and the target opened on tapping the row, while a
 * separate boolean drives the subscribe button. The button's look and action both use the flag
 * read at bind time, and taps only post events to the receiver id in the Bundle, so the button
 * changes only on a later bind. Icons load through Glide with a center crop followed by a bordered
 * round crop.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEventToTarget
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import app.comment.ui.EventType
import com.bumptech.glide.Glide

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDetailSubscriptionBinding
import com.sylato.rmt.repository.NewsDetailSubscriptionModel
import com.sylato.rmt.ui.common.BorderedRoundCrop

class VNDetailSubViewHolder(
    parent: ViewGroup,
    binding: ItemDetailSubscriptionBinding = ItemDetailSubscriptionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : ViewBindingViewHolder<ItemDetailSubscriptionBinding>(binding) {
    override fun onBind(params: Bundle) {
        binding.run {
            // Switches background, plus-flag visibility, text colour and label together between
            // the subscribed and unsubscribed states.
            fun ensureSubscribeUi(subscribeFlag: Boolean) {
                val resources = root.resources
                if (subscribeFlag) {
                    newsDetailAddSubLayout.setBackgroundResource(R.drawable.bg_rounded_outlined_rectangle3)
                    newsDetailAddSubFlag.isVisible = false
                    newsDetailAddSubTxt.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.already_subscription_color,
                            null
                        )
                    )
                    newsDetailAddSubTxt.setText(R.string.detail_already_subscription)
                } else {
                    newsDetailAddSubLayout.setBackgroundResource(R.drawable.bg_rounded_outlined_rectangle2)
                    newsDetailAddSubFlag.isVisible = true
                    newsDetailAddSubTxt.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.wait_subscription_color,
                            null
                        )
                    )
                    newsDetailAddSubTxt.setText(R.string.detail_subscription)
                }
            }
            // If the model is absent, the heading, name, icon and row click listener from any
            // earlier bind are left as they were.
            params.getParcelable<NewsDetailSubscriptionModel>("p_news_subscription_obj_key")
                ?.let { model ->
                    model.title?.let {
                        // Each field is only written when non-null, so missing values keep
                        // whatever a recycled holder showed before.
                        newsDetailSubTitle.text = it
                    }
                    model.subscriptionItemModel?.title?.let {
                        newsDetailSubName.text = it
                    }
                    // Colour handed to BorderedRoundCrop alongside the radius.
                    val subCanvas = newsDetailSubIcon.context.getColor(R.color.divider_color)
                    model.subscriptionItemModel?.pic?.let { url ->
                        val subIconRadius = newsDetailSubIcon.resources.getDimensionPixelSize(
                            R.dimen.detail_subscription_icon_radius
                        )
                        // MultiTransformation applies its transformations in order, so the round
                        // crop works on an image already center-cropped to the view.
                        Glide.with(newsDetailSubIcon.context)
                            .load(url)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    BorderedRoundCrop(
                                        newsDetailSubIcon.context,
                                        subIconRadius, 0, 1, subCanvas, 15
                                    )
                                )
                            )
                            .into(newsDetailSubIcon)
                    }
                    // Opening the subscription needs both a receiver id and an openInfoModel; the
                    // event carries a fresh Bundle holding only that info, not the bind params.
                    newsDetailSubBg.setOnClickListener {
                        params.getString("s_item_event_receiver_id_key")?.let { id ->
                            model.subscriptionItemModel?.openInfoModel?.let { info ->
                                EventType.EnterSubscription.postEventToTarget(
                                    Bundle().apply { putParcelable("p_event_open_info_key", info) },
                                    id
                                )
                            }
                        }
                    }
                }

            // An absent key reads as false, so the button shows the unsubscribed state.
            val subscriptionFlag =
                params.getBoolean("b_news_subscribe_flag_key")
            ensureSubscribeUi(subscriptionFlag)
            // Unlike the row tap, both subscribe events carry the whole bind Bundle; the captured
            // flag picks cancel when subscribed and subscribe otherwise.
            newsDetailAddSubLayout.setOnClickListener {
                params.getString("s_item_event_receiver_id_key")?.let {
                    if (subscriptionFlag) {
                        EventType.CancelSubscribe.postEventToTarget(
                            params,
                            it
                        )
                    } else {
                        EventType.Subscribe.postEventToTarget(params, it)
                    }
                }
            }
        }
    }
}
