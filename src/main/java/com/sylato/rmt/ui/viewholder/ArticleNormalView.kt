/*
 * A plain article list row with no picture. Every bind passes the bundle and the adapter position
 * to ArticleContentHolder, which fills the text fields and handles the click.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylato.rmt.databinding.ItemArticleNormalBinding

class ArticleNormalView(parent: ViewGroup) : ViewBindingViewHolder<ItemArticleNormalBinding>(
    ItemArticleNormalBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {

    private val contentHolder = ArticleContentHolder(itemView)

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)

    }
}
