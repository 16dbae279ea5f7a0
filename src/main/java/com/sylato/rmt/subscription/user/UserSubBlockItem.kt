/*
 * Describes one subscription block in a FlexibleAdapter grid, with its data carried in a Bundle.
 * bindViewHolder always refreshes the selection flag from the adapter's mode and selected
 * positions. Unless the payloads carry only_toggle_selection_flag, it also loads the picture, sets
 * the title, shows dividers by grid position and attaches the click listener.
 * UserSubBlockViewHolder repeats the flag update when the adapter toggles activation, so a
 * selection change can show without a full rebind.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemUserSubscriptionBlockBinding
import com.sylato.rmt.repository.SubscriptionItemModel
import app.subscription.edit.BaseSubscriptionItem
import app.subscription.edit.UserSubBlockClickListener
import app.log2.AppUtils
import app.extension.view.core.bundle.BundleUtils.glideWith
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class UserSubBlockItem(itemData: Bundle) : BaseSubscriptionItem<RecyclerView.ViewHolder>(itemData) {

    override fun getLayoutRes(): Int = R.layout.item_user_subscription_block

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): RecyclerView.ViewHolder {
        return UserSubBlockViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>?
    ) {
        val subHolder = holder as UserSubBlockViewHolder
        val binding = subHolder.binding
        // Mode 0 hides the flag; in any other mode the flag shows selected or unselected for this
        // position.
        if (adapter.mode == 0) {
            binding.rightIcon.visibility = View.GONE
        } else {
            binding.rightIcon.visibility = View.VISIBLE
            if (adapter.selectedPositions.contains(position)) {
                binding.rightIcon.setImageResource(R.drawable.ic_sub_selected_flag)
            } else {
                binding.rightIcon.setImageResource(R.drawable.ic_sub_unselected_flag)
            }
        }
        val isOnlyToggle =
            payloads?.contains("only_toggle_selection_flag") ?: false
        AppUtils.log(msg = "in UserSubBlockItem bindViewHolder position:$position payloads:${payloads?.size} isOnlyToggle:$isOnlyToggle")
        // A toggle-only payload stops here, keeping the picture, title and dividers as they were
        // last bound.
        if (!isOnlyToggle) {
            val galleryModel = itemData.getParcelable<SubscriptionItemModel>("p_block_item_obj_key")
            val context = binding.leftIcon.context
            galleryModel?.let { model ->
                model.pic?.let { pic ->
                    val icon = if (!URLUtil.isValidUrl(pic)) null else pic
                    // icon is null when pic is not a valid URL, and then no load is issued.
                    icon?.let {
                        val corner = binding.leftIcon.resources.getDimensionPixelSize(
                            R.dimen.sub_icon_corner
                        )
                        // The image is cropped to fill the view, then its corners are rounded by
                        // the sub_icon_corner size with a margin of 0.
                        context.glideWith()
                            .load(it)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCornersTransformation(corner, 0)
                                )
                            )
                            .into(binding.leftIcon)
                    }
                }
                binding.blockTitle.text = model.title
                val hasBannerHeader =
                    itemData.getBoolean("b_has_header_data_key")
                // With b_has_header_data_key set, positions shift down by one: position 3 gives
                // gridPosition 2.
                val needOffsetPos = if (hasBannerHeader) -1 else 0
                val gridPosition = position + needOffsetPos
                AppUtils.log(msg = "UserSubBlockItem hasBannerHeader:$hasBannerHeader gridPosition:$gridPosition")
                // The footer divider shows only for gridPosition 0 to 2 and only without a header.
                // For example, with no header, position 1 shows it and position 4 hides it.
                if (hasBannerHeader || gridPosition >= 3) {
                    binding.footerDivider.visibility = View.GONE
                } else {
                    binding.footerDivider.visibility = View.VISIBLE
                }
                binding.topDivider.visibility = View.VISIBLE
                // Hides bottomDivider on every third cell: gridPosition 2, 5 and 8 give
                // (gridPosition + 1) % 3 == 0.
                if ((gridPosition + 1) % 3 == 0) {
                    binding.bottomDivider.visibility = View.GONE
                } else {
                    binding.bottomDivider.visibility = View.VISIBLE
                }
                // Without a receiver id, no click listener is set.
                itemData.getString("s_receiver_id_key")?.let {
                    binding.rootLayout.setOnClickListener(
                        UserSubBlockClickListener(
                            adapter,
                            it,
                            subHolder,
                            model
                        )
                    )
                }
                AppUtils.log(msg = "in UserSubBlockItem galleryModel.title:${model.title}")
            }
        }
    }

    override fun getItemViewType(): Int = 1

    /**
     * Lets the adapter's selection calls select this item.
     */
    override fun isSelectable(): Boolean = true

    class UserSubBlockViewHolder(
        itemView: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : FlexibleViewHolder(itemView, adapter) {
        /**
         * Bound once per holder, so bindViewHolder and toggleActivation share the same views.
         */
        val binding: ItemUserSubscriptionBlockBinding = ItemUserSubscriptionBlockBinding.bind(
            itemView
        )

        /**
         * After the base handling, it forces the flag visible, even in mode 0, and draws it from
         * the adapter's selection at the current position.
         */
        override fun toggleActivation() {
            super.toggleActivation()
            binding.rightIcon.visibility = View.VISIBLE
            val adapterPosition = flexibleAdapterPosition
            AppUtils.log(msg = "UserSubBlockViewHolder in toggleActivation mAdapter.mode:${mAdapter.mode} - position:$adapterPosition")
            if (mAdapter.isSelected(adapterPosition)) {
                binding.rightIcon.setImageResource(R.drawable.ic_sub_selected_flag)
            } else {
                binding.rightIcon.setImageResource(R.drawable.ic_sub_unselected_flag)
            }
        }

    }
}
