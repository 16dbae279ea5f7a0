/*
 * Binds the content row of a news detail page in one of three modes chosen by Bundle flags:
 * separator only, like button only, or title, author and date plus the like button. The like
 * button's look and its click action both follow the like flag read at bind time. A tap only posts
 * LikeNewsDetail or CancelLikeNewsDetail to the receiver id in the Bundle, so the button changes
 * only when the row is bound again with a new flag.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEventToTarget
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import app.comment.ui.EventType

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDetailVideoNewsContentBinding

class VNDetailContentViewHolder(
    parent: ViewGroup,
    binding: ItemDetailVideoNewsContentBinding = ItemDetailVideoNewsContentBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : ViewBindingViewHolder<ItemDetailVideoNewsContentBinding>(binding) {
    override fun onBind(params: Bundle) {
        binding.run {
            // Separator mode hides all four views and skips all of the like setup below.
            if(params.getBoolean("b_only_show_separator_key", false)){
                newsDetailTitle.isVisible = false
                newsDetailAuthor.isVisible = false
                newsDetailDate.isVisible = false
                newsDetailLikeBtn.isVisible = false
            } else {
                // Views are re-shown explicitly because a recycled holder may have hidden them in
                // an earlier bind.
                newsDetailLikeBtn.isVisible = true
                if(params.getBoolean("b_only_show_like_btn_key", false)){
                    newsDetailTitle.isVisible = false
                    newsDetailAuthor.isVisible = false
                    newsDetailDate.isVisible = false
                }
                else {
                    newsDetailTitle.isVisible = true
                    newsDetailAuthor.isVisible = true
                    newsDetailDate.isVisible = true
                    newsDetailTitle.text = params.getString("s_news_title_key")
                    newsDetailAuthor.text = params.getString("s_news_author_key")
                    newsDetailDate.text = params.getString("s_news_date_key")
                }

                // A missing key reads as false, so the button shows the not-yet-liked state.
                val likeFlag =
                    params.getBoolean("b_news_like_flag_key")
                // Local helper that switches text colour, label and icon together between the
                // liked and waiting states.
                fun ensureLikeUi(liked: Boolean) {
                    val resources = root.resources
                    if (liked) {
                        newsDetailLikeTxt.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.already_like_color,
                                null
                            )
                        )
                        newsDetailLikeTxt.setText(R.string.already_like_text)
                        newsDetailLikeImg.setImageResource(R.drawable.ic_already_like_flag)
                    } else {
                        newsDetailLikeTxt.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.wait_like_color,
                                null
                            )
                        )
                        newsDetailLikeTxt.setText(R.string.like_text)
                        newsDetailLikeImg.setImageResource(R.drawable.ic_wait_like_flag)
                    }
                }
                ensureLikeUi(likeFlag)
                // likeFlag is captured here: when liked, a tap posts a cancel, and otherwise it
                // posts a like, both with a null payload; with no receiver id, a tap does nothing.
                newsDetailLikeBtn.setOnClickListener {
                    params.getString("s_item_event_receiver_id_key")?.let {
                        if (likeFlag) {
                            EventType.CancelLikeNewsDetail.postEventToTarget(
                                null,
                                it
                            )
                        } else {
                            EventType.LikeNewsDetail.postEventToTarget(
                                null,
                                it
                            )
                        }
                    }
                }
            }
        }
    }
}
