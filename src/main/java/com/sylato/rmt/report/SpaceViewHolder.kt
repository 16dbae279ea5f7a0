/*
 * View holder whose item is an empty full-width Space, with its height taken from the
 * special_report_title_height dimension.
 */
package com.sylato.rmt.report

import android.content.Context
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R

class SpaceViewHolder(parent: ViewGroup, context: Context = parent.context) :
        RecyclerView.ViewHolder(Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(
                R.dimen.special_report_title_height))
        })
