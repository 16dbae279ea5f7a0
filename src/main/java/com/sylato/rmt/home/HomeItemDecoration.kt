/*
 * Provides MultiStyleItemDecoration with the news_list_divider drawable for view types 10, 11, 12,
 * 13, 14, 16 and 17. createDivider ignores its type argument.
 */
package com.sylato.rmt.home

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.szpmc.rmt.R
import com.sylato.rmt.ui.MultiStyleItemDecoration

public class HomeItemDecoration(context: Context) : MultiStyleItemDecoration(object : MultiStyleItemDecoration.Factory {
    override fun createDivider(type: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, R.drawable.news_list_divider)
        return drawable!!
    }

    override fun itemViewTypes(): List<Int> {
        return listOf(10, 11, 12, 13, 14, 16, 17)
    }
})
