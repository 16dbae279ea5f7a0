/*
 * Binds an article row with up to three thumbnails. ArticleContentHolder fills the common fields.
 * Each thumbnail is then matched by index to one of three fixed image view ids and loaded with a
 * corner radius.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.log2.loadImage
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemArticleThreePicBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class ArticleThreePicView(parent: ViewGroup) : ViewBindingViewHolder<ItemArticleThreePicBinding>(
    ItemArticleThreePicBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    private val contentHolder = ArticleContentHolder(itemView)

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)
        // Thumbnails past the third have no id and are skipped. With fewer than three, the
        // unmatched image views are not touched and keep their current content.
        params.getParcelableArrayList<ThumbnailPicModel>("pal_article_thumbnail_pics_model")
            ?.forEachIndexed { index, thumbnailPicModel ->
                imageViewIds.getOrNull(index)?.let {
                    itemView.findViewById<ImageView>(it)
                }?.also { its ->
                    loadImage(its, thumbnailPicModel.url, radiusRes = R.dimen.item_article_three_pic_radius)
                }
            }
    }

    private val imageViewIds = intArrayOf(
        R.id.normalArticleOnePicImage1,
        R.id.normalArticleOnePicImage2,
        R.id.normalArticleOnePicImage3
    )
}
