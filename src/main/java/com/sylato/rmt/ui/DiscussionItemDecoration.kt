package com.sylato.rmt.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.szpmc.rmt.R

/**
 * Discussion lists: the intro (type 100) gets its own divider, the other listed types the news
 * list divider.
 */
class DiscussionItemDecoration(context: Context, viewTypes: List<Int>) : MultiStyleItemDecoration(
    object : Factory {
        override fun createDivider(type: Int): Drawable? = ContextCompat.getDrawable(
            context,
            if (type == 100) R.drawable.discussion_intro_view_divider else R.drawable.news_list_divider
        )

        override fun itemViewTypes(): List<Int> = viewTypes
    }
)
