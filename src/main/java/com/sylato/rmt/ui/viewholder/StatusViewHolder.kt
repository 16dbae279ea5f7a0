/*
 * Wraps any view the caller supplies as a row and binds no data itself.
 */
package com.sylato.rmt.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StatusViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
