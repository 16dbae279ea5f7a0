/*
 * Shows a list of subscription entries, each held as a Bundle, in a RecyclerView through
 * ListAdapter. The diff callback matches rows only by their item type and compares contents
 * through AppUtils, so an update to the list mostly turns into rebinds of existing rows.
 * getItemViewType and onCreateViewHolder share ItemType's numeric codes: content rows get a
 * SubscriptionViewHolder, while foot rows and unknown codes get an empty placeholder view.
 * onBindViewHolder reads the Bundle's keys to fill the icon, title, description and subscribe
 * button. It then writes the row position back into that Bundle and hands the same Bundle to the
 * click listeners, while most other overrides only log and defer to the base class.
 */
package com.sylato.rmt.subscription

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.comment.ui.EventType
import app.log2.AppUtils
import app.subscription.content.ClickEventType
import app.subscription.content.ClickItemEventListener
import app.subscription.content.CancelSubscribeClickListener
import app.subscription.content.ItemType
import app.subscription.content.SubscribeClickListener
import app.extension.view.core.bundle.BundleUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SubscriptionAdapter :
    ListAdapter<Bundle, ViewHolder>(SUBSCRIPTION_ITEM_CALLBACK) {

    companion object {
        /**
         * DiffUtil callback shared by every instance of the adapter; each method logs its result
         * but returns what it would return without the logging.
         */
        val SUBSCRIPTION_ITEM_CALLBACK = object :
            DiffUtil.ItemCallback<Bundle>() {
            override fun areContentsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
                // Content equality is decided entirely by AppUtils.isSameContent; when it returns
                // false, DiffUtil reports a change and the row is rebound.
                return AppUtils.isSameContent(oldItem, newItem)
                    .let { isSameContent ->
                        AppUtils.logMessage("SubscriptionAdapter areContentsTheSame: $isSameContent")
                        isSameContent
                    }
            }

            override fun getChangePayload(oldItem: Bundle, newItem: Bundle): Any? {
                AppUtils.logMessage("SubscriptionAdapter getChangePayload oldItem : $oldItem - newItem : $newItem")
                // The base ItemCallback returns null, so a changed row carries no payload and is
                // fully rebound through onBindViewHolder(holder, position).
                return super.getChangePayload(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
                // Identity is only the item type, so any two content rows count as the same item:
                // replacing one content Bundle with another at the same index is reported as a
                // content change, not as a removal plus an insertion.
                return ItemType.getItemType(oldItem)
                    .let { oldType ->
                        ItemType.getItemType(newItem)
                            .let { newType ->
                                oldType == newType
                            }
                    }
                    .let { isSame ->
                        AppUtils.logMessage("SubscriptionAdapter areItemsTheSame: $isSame")
                        isSame
                    }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The returned code must equal the itemType field of an ItemType entry, or
        // onCreateViewHolder falls back to an empty placeholder.
        return getItem(position)
            .let { itemData -> ItemType.getItemType(itemData) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        AppUtils.logMessage("SubscriptionAdapter ----- onAttachedToRecyclerView ----- ")
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // every bind runs the full bind below.
        super.onBindViewHolder(holder, position, payloads)
        AppUtils.logMessage("SubscriptionAdapter ----- onBindViewHolder ----- payloads ${payloads.size}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppUtils.logMessage("SubscriptionAdapter ----- onCreateViewHolder ----- ")
        // Maps the view type back to its ItemType; the when expression must cover every case, so
        // it handles both entries and null, and foot rows and unmatched codes each get a bare View
        // that shows nothing.
        return ItemType.values().find { itemType -> itemType.itemType == viewType }
            .let { itemType ->
                when (itemType) {
                    ItemType.ItemContent -> {
                        SubscriptionViewHolder(parent)
                    }
                    ItemType.Foot -> object : RecyclerView.ViewHolder(View(parent.context)) {}
                    null -> object : RecyclerView.ViewHolder(View(parent.context)) {}
                }
            }
    }

    override fun onCurrentListChanged(previousList: MutableList<Bundle>, currentList: MutableList<Bundle>) {
        super.onCurrentListChanged(previousList, currentList)
        AppUtils.logMessage("SubscriptionAdapter ----- onCurrentListChanged ----- ")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        AppUtils.logMessage("SubscriptionAdapter ----- onDetachedFromRecyclerView ----- ")
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        AppUtils.logMessage("SubscriptionAdapter ----- onFailedToRecycleView ----- ")
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        AppUtils.logMessage("SubscriptionAdapter ----- onViewAttachedToWindow ----- ")
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        AppUtils.logMessage("SubscriptionAdapter ----- onViewDetachedFromWindow ----- ")
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        AppUtils.logMessage("SubscriptionAdapter ----- onViewRecycled ----- ")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppUtils.logMessage("SubscriptionAdapter ----- onBindViewHolder ----- in position $position")
        when (holder) {
            is SubscriptionViewHolder -> {
                val item: Bundle? = getItem(position)
                val binding = holder.binding
                if (item != null) {
                    val iconUrl = item.getString("s_item_icon_url_key")
                    // Visibility comes from this if expression, and the image load starts only
                    // inside its else branch, so a null or blank URL hides the icon without
                    // loading anything.
                    binding.subscriptionIcon.visibility = if (iconUrl.isNullOrBlank()) {
                        View.GONE
                    } else {
                        val cornerRadius = binding.subscriptionIcon.resources.getDimensionPixelSize(R.dimen.sub_icon_corner)
                        val borderWidth = binding.subscriptionIcon.resources.getDimensionPixelSize(R.dimen.pic_border_width)
                        // Glide center-crops the image first and then rounds its corners with the
                        // radius dimension; the border width dimension is passed as the
                        // transformation's second argument.
                        BundleUtils.glide(binding.subscriptionIcon.context)
                            .load(iconUrl)
                            .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, borderWidth)))
                            .into(binding.subscriptionIcon)
                        View.VISIBLE
                    }
                    binding.subscriptionTitle.text = item.getString("s_item_title_key")

                    val desc = item.getString("s_item_desc_key")
                    // Null or empty descriptions hide the view, but a blank one such as a single
                    // space is still shown; when the view is hidden, its old text is left in
                    // place.
                    binding.subscriptionDesc.visibility = if (desc.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        binding.subscriptionDesc.text = desc
                        View.VISIBLE
                    }

                    // A missing key counts as not subscribed. Both branches below set the button's
                    // visibility and icon because holders are reused and may still show the other
                    // state.
                    val hasSubscribed = item.getBoolean("b_has_subscribed_btn_key", false)
                    AppUtils.logMessage("isSubscribedRecorder_${binding.subscriptionTitle.text}_${holder.hashCode()}: $hasSubscribed")
                    if (hasSubscribed) {
                        // The unsubscribe button is only shown when the item allows it
                        binding.subscribeBtn.visibility = item.getBoolean("b_has_unsubscribed_btn_key")
                            .takeIf { it }
                            ?.let { View.VISIBLE }
                            ?: View.GONE
                        binding.subscribeBtnIcon.setImageResource(R.drawable.ic_subscribe_btn2)
                    } else {
                        binding.subscribeBtn.visibility = View.VISIBLE
                        binding.subscribeBtnIcon.apply {
                            // Only the not-subscribed icon is tinted with the accent colour; the
                            // subscribed icon is set straight from its resource.
                            setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_subscribe_btn)
                                    ?.apply { setTint(context.getColor(R.color.colorAccent)) }
                            )
                        }
                    }

                    // Writes the holder's current position into the list item itself, so the
                    // listeners below, which receive this same Bundle, can read it;
                    // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no
                    // current position.
                    item.putInt("i_item_adapter_position_key", holder.adapterPosition)
                    // When the converter returns null for the item, no click listeners are set
                    // during this bind.
                    AppUniversalContentConverter.getIdentityValue(item)?.let { identityValue ->
                        if (hasSubscribed) {
                            // Subscribed rows get a cancel listener and other rows a subscribe
                            // listener; each listener receives the identity value, the matching
                            // EventType and the item.
                            binding.subscribeBtn.setOnClickListener(
                                CancelSubscribeClickListener(identityValue, EventType.CancelSubscribe, item)
                            )
                        } else {
                            binding.subscribeBtn.setOnClickListener(
                                SubscribeClickListener(identityValue, EventType.Subscribe, item)
                            )
                        }
                        // The whole row fires ClickItemForInContent regardless of subscription
                        // state.
                        binding.root.setOnClickListener(
                            ClickItemEventListener(identityValue, ClickEventType.ClickItemForInContent, item)
                        )
                    }
                }
            }
        }
    }
}
