/*
 * Fills a row of three image slots from the "pa_news_columns_array_key" list in the bound Bundle.
 * Slot i takes list entry INITIAL_INDEX + i. Its picture URL is loaded with Glide as a
 * center-cropped image with rounded corners, and a NewTimesClickListener is built from the whole
 * params and that entry. A slot with no entry or no picture URL is made invisible.
 */
package com.sylato.rmt.home.widget

import com.bumptech.glide.Glide
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemNewTimesColumnsBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.home.banner.NewTimesClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

internal class NewTimesColumnsViewHolder(
    parent: ViewGroup,
    context: Context = parent.context
) : ViewBindingViewHolder<ItemNewTimesColumnsBinding>(
    ItemNewTimesColumnsBinding.inflate(LayoutInflater.from(context), parent, false)
) {

    companion object {
        /**
         * Offset added to each slot index: with 0, slot 0 shows entry 0 and slot 2 shows entry 2.
         */
        const val INITIAL_INDEX = 0
    }

    val imageViews = with(binding) {
        listOf(newTimesColumnsItem1, newTimesColumnsItem2, newTimesColumnsItem3)
    }

    override fun onBind(params: Bundle) {
        // The array is read again for each of the three slots. If the array is missing, every
        // entry is null, so all three slots become invisible.
        imageViews.forEachIndexed { i, imageView ->
            val pa_news_columns_item = params
                .getParcelableArrayList<Bundle>("pa_news_columns_array_key")
                ?.getOrNull(INITIAL_INDEX + i)
            val url = pa_news_columns_item
                ?.getString("s_columns_item_pic_key")

            // Both values must be present, so an entry without a picture URL also hides its slot.
            // For example, a two-entry list leaves slot 2 hidden.
            if (pa_news_columns_item != null && url != null) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    imageView.context.resources.getDimensionPixelOffset(
                                        R.dimen.new_times_columns_item_pic_radius
                                    ),
                                    0
                                )
                            )
                    )
                    .into(imageView)
                imageView.setOnClickListener(
                    NewTimesClickListener(
                        params,
                        pa_news_columns_item
                    )
                )
            } else {
                // INVISIBLE rather than GONE, so the hidden slot still takes up its space in the
                // layout.
                imageView.visibility = View.INVISIBLE
            }
        }
    }
}
