/*
 * Builds a row of shortcut items from the "pa_mss_columns_array_key" list in the bound Bundle.
 * Each bind clears mssListView, then for every entry creates a NewTimesServiceViewHolder under it
 * and adds that holder's root with an equal share of the width. It then loads the entry's picture
 * with Glide (center-cropped, rounded corners), sets its title and wires a ViewHolderClickListener
 * with that holder and entry. Nothing is built unless the Bundle carries both a receiver id and a
 * non-empty list.
 */
package com.sylato.rmt.home.widget

import com.bumptech.glide.Glide
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemNewTimesServiceListBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.extension.view.core.bundle.BundleUtils
import app.home.banner.NewTimesServiceViewHolder
import app.home.banner.ViewHolderClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

internal class NewTimesServiceListViewHolder(
    parent: ViewGroup,
    context: Context = parent.context
) : ViewBindingViewHolder<ItemNewTimesServiceListBinding>(
    ItemNewTimesServiceListBinding.inflate(LayoutInflater.from(context), parent, false)
) {

    override fun onBind(params: Bundle) = with(binding) {
        val receiverId = BundleUtils.getReceiverId(params)
        val pa_mss_columns_array = params
            .getParcelableArrayList<Bundle>("pa_mss_columns_array_key")
            ?.takeIf { it.isNotEmpty() }
        // This early return skips the clear below, so views from an earlier bind stay in place.
        if (receiverId == null || pa_mss_columns_array == null) {
            return@with
        }
        // Clearing first means a rebind of a recycled holder replaces the items instead of adding
        // a second set.
        mssListView.removeAllViews()
        pa_mss_columns_array.forEach { pa_moduleSubscribeShortcut_columnsItem ->
            val singleItem = NewTimesServiceViewHolder(mssListView, receiverId)

            val singleItemRoot = singleItem.binding.rootView
            // Width 0 with weight 1 splits the row evenly; for example, three entries each get a
            // third of the width.
            mssListView.addView(
                singleItemRoot,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).also { lp ->
                    lp.weight = 1f
                }
            )

            // The picture key is not checked, so an entry without it is still added and titled,
            // and Glide is handed that null value.
            singleItem.binding.iconImage.also { imageView ->
                Glide.with(imageView)
                    .load(pa_moduleSubscribeShortcut_columnsItem.getString("s_mss_item_pic_key"))
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            imageView.context.resources.getDimensionPixelOffset(
                                R.dimen.new_times_service_item_pic_radius
                            ),
                            0
                        )
                    )
                    .into(imageView)
            }

            singleItem.binding.titleText.text =
                pa_moduleSubscribeShortcut_columnsItem.getString("s_mss_item_title_key")

            // The listener goes on the whole item root, so tapping the title also triggers it, not
            // just the icon.
            singleItemRoot.setOnClickListener(
                ViewHolderClickListener(
                    singleItem,
                    pa_moduleSubscribeShortcut_columnsItem
                )
            )
        }
    }
}
