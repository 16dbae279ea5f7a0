/*
 * Plain RecyclerView holder that inflates LastChildItemBinding, keeps only its root view, and has
 * no bind method, data or listeners.
 */
package com.sylato.rmt.publish.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.databinding.LastChildItemBinding

class PublishPostMediaLastViewHolder : RecyclerView.ViewHolder {
    constructor(
        parent: ViewGroup,
        mLayoutBinding: LastChildItemBinding = LastChildItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : super(mLayoutBinding.root)
}
