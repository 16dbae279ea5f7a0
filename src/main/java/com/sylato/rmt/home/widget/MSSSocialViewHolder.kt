/*
 * Binds one social account cell from a Bundle: a circular Glide icon, a subscribe button, a title,
 * an optional subtitle and a click on the whole row. The button's state comes from matching the
 * Bundle's int flag against SubscriptionState.stateValue. The public subscribed field mirrors that
 * state, and both click listeners receive this holder, so they can read it. onBind does not read
 * mssColumnId.
 */
package com.sylato.rmt.home.widget

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.home.SubscriptionState
import app.home.banner.SocialItemClickListener
import app.home.banner.SocialSubscribeClickListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMssSocialBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.utils.TouchDelegateComposite.Companion.expandClickArea
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MSSSocialViewHolder(
    parent: ViewGroup,
    val mssColumnId: String,
    context: Context = parent.context
) :
    ViewBindingViewHolder<ItemMssSocialBinding>(createBinding(parent, context)) {

    /**
     * Written only in the AwaitingSubscribe and BeSubscribed branches. For UnsupportedSubscribe it
     * keeps whatever value the previous bind of this recycled holder left.
     */
    var subscribed = false

    override fun onBind(params: Bundle) {
        // init icon
        with(binding.iconImage) {
            val requestOptions = RequestOptions().transform(
                CircleCrop(),
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(R.dimen.mss_icon_radius),
                    context.resources.getDimensionPixelOffset(R.dimen.pic_border_width)
                )
            )
            Glide.with(this).load(params.getString("s_mss_item_pic_key"))
                .apply(requestOptions).into(this)
        }
        // init subscribe Button
        with(binding.subscribeButton) {
            // A flag that matches no stateValue falls back to UnsupportedSubscribe, which hides
            // the button. This includes getInt's default of 0 for a missing key, unless some
            // state's stateValue is 0.
            val state = SubscriptionState.values()
                .firstOrNull { it.stateValue == params.getInt("i_mss_item_state_flag_key") }
                ?: SubscriptionState.UnsupportedSubscribe
            when (state) {
                SubscriptionState.UnsupportedSubscribe -> {
                    visibility = View.GONE
                }
                SubscriptionState.AwaitingSubscribe -> {
                    visibility = View.VISIBLE
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_mss_un_subscribe_btn,
                            null
                        )
                    )
                    // Set alongside the drawable so that the subscribe listener, which holds this
                    // holder, sees the state that is shown.
                    subscribed = false
                }
                SubscriptionState.BeSubscribed -> {
                    visibility = View.VISIBLE
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_mss_subscribe_btn,
                            null
                        )
                    )
                    subscribed = true
                }
            }
            // Created after subscribed has been set for this bind, and passed the same params.
            setOnClickListener(SocialSubscribeClickListener(this@MSSSocialViewHolder, params))
            // Grows the touch area by the button's layout width on every side. For example, a
            // width of 24 px gives Rect(24, 24, 24, 24).
            val w = layoutParams.width
            expandClickArea(
                Rect(w, w, w, w)
            )
        }
        // init title
        binding.titleText.text = params.getString("s_mss_item_title_key")
        // init subtitle
        with(binding.subtitleText) {
            val subtitle = params.getString("s_mss_item_sub_title_key")
            // A null or empty subtitle uses GONE, so the line takes no space.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = subtitle
        }
        // The row click passes this holder and the same params as the subscribe button.
        itemView.setOnClickListener(SocialItemClickListener(this, params))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun createBinding(group: ViewGroup, ctx: Context): ItemMssSocialBinding {
            return ItemMssSocialBinding.inflate(LayoutInflater.from(ctx), group, false)
        }
    }
}
