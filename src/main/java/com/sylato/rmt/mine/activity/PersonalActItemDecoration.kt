/*
 * Gives MultiStyleItemDecoration one divider drawable per view type: type 100 gets the intro
 * divider, any other type the news list divider, and only types 100 and 101 are declared as
 * styled.
 */
package com.sylato.rmt.mine.activity

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.szpmc.rmt.R
import com.sylato.rmt.ui.MultiStyleItemDecoration

class PersonalActItemDecoration(context: Context) : MultiStyleItemDecoration(
        object : MultiStyleItemDecoration.Factory {
            override fun createDivider(type: Int): Drawable {
                return ContextCompat.getDrawable(
                        context,
                        when (type) {
                            100 -> R.drawable.discussion_intro_view_divider
                            else -> R.drawable.news_list_divider
                        }
                )!!
            }

            override fun itemViewTypes(): List<Int> {
                return listOf(
                        100,
                        101
                )
            }
        }
)
