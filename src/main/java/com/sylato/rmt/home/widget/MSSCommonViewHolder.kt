/*
 * Binds one service row from a Bundle. It loads a round icon through Glide, sets the title, and
 * shows or hides the subscribe button based on a state flag. The subscribed field records the
 * bound state. The click listeners receive this holder together with the bound Bundle. The binding
 * is built by hand from the inflated ConstraintLayout and fails fast, naming any required child
 * view that is missing.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMssCommonBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.utils.TouchDelegateComposite.Companion.expandClickArea
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.home.SubscriptionState
import app.home.banner.CommonItemClickListener
import app.home.banner.CommonSubscribeClickListener

class MSSCommonViewHolder constructor(
    parent: ViewGroup,
    val source: String?,
    context: Context = parent.context,
) : ViewBindingViewHolder<ItemMssCommonBinding>(createBinding(parent, context)) {

    /**
     * Public state set only for BeSubscribed (true) and AwaitingSubscribe (false). For
     * UnsupportedSubscribe it keeps whatever value a previous bind of this recycled holder left.
     */
    var subscribed: Boolean = false

    override fun onBind(params: Bundle) {
        binding.apply {
            icon.run {
                // Transformations run in the order given: circle crop first, then
                // RoundedCornersTransformation built from the two dimension resources.
                RequestOptions().transform(
                    CircleCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.mss_icon_radius),
                        context.resources.getDimensionPixelOffset(R.dimen.pic_border_width)
                    )
                ).let { options ->
                    Glide.with(this).load(params.getString("s_mss_item_pic_key")).apply(options)
                        .into(this)
                }
            }
            subBtn.let {
                // getInt yields 0 for a missing key. The flag is compared with each
                // SubscriptionState's stateValue, and no match falls back to UnsupportedSubscribe,
                // which hides the button.
                when (params.getInt("i_mss_item_state_flag_key")
                    .let { flags ->
                        SubscriptionState.values().firstOrNull {
                            it.stateValue == flags
                        } ?: SubscriptionState.UnsupportedSubscribe
                    }) {
                    SubscriptionState.BeSubscribed -> {
                        subscribed = true
                        subBtn.apply {
                            // Visibility is set again because a recycled holder may have hidden
                            // the button while showing an unsupported row.
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_mss_subscribe_btn,
                                    null
                                )
                            )
                        }
                    }
                    SubscriptionState.AwaitingSubscribe -> {
                        subscribed = false
                        subBtn.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_mss_un_subscribe_btn,
                                    null
                                )
                            )
                        }
                    }
                    SubscriptionState.UnsupportedSubscribe -> {
                        // Only hidden. The click listener and the larger touch area below are
                        // still applied.
                        it.visibility = View.GONE
                    }
                }

                // Set for every state, with this holder and the full Bundle, so the listener can
                // read subscribed and the item fields.
                it.setOnClickListener(CommonSubscribeClickListener(this@MSSCommonViewHolder, params))
                // The touch area grows on each side by the button's layoutParams width. For
                // example, a width of 40 gives Rect(40, 40, 40, 40).
                it.layoutParams.width.let { x ->
                    it.expandClickArea(Rect(x, x, x, x))
                }
            }
            title.text = params.getString("s_mss_item_title_key")

            // The whole row is clickable and gets its own listener, separate from the subscribe
            // button.
            itemView.setOnClickListener(CommonItemClickListener(this@MSSCommonViewHolder, params))
        }
    }

    companion object {

        private const val VIEW_TYPE = 0

        /**
         * The root must be a ConstraintLayout or the cast throws. The three child ids must all be
         * present, in the order the binding constructor expects: icon, subscribe button, title.
         */
        private fun createBinding(parent: ViewGroup, context: Context): ItemMssCommonBinding {
            return LayoutInflater.from(context).inflate(R.layout.item_mss_common, parent, false).let {
                ItemMssCommonBinding(
                    it as ConstraintLayout,
                    it.findRequiredViewAsType<ImageView>(R.id.mssItemIcon),
                    it.findRequiredViewAsType<ImageView>(R.id.mssItemSubBtn),
                    it.findRequiredViewAsType<TextView>(R.id.mssItemTitle),
                )
            }
        }

        /**
         * Looks up a child by id. If it is missing, it throws a NullPointerException whose message
         * holds the resource name rather than the raw integer.
         */
        private fun <T : View> View.findRequiredViewAsType(@IdRes id: Int): T {
            return findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
    }
}
