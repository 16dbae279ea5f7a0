package com.sylato.rmt.settings.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feedback.AddUploadMediaClickListener
import app.feedback.RemoveUploadMediaClickListener
import app.log2.AddStatus
import com.bumptech.glide.Glide
import com.sylato.rmt.databinding.ItemUploadBinding

/**
 * One cell of the feedback image grid: the "add" cell, or a picked image with its delete button.
 */
class UploadMediaViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val receiverId: String,
    val binding: ItemUploadBinding = ItemUploadBinding.inflate(inflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Bundle) {
        val waitAdd = item.getString("s_item_state_key") != AddStatus.Added.name
        binding.uploadIcon.visibility = if (waitAdd) View.VISIBLE else View.GONE
        binding.uploadTmg.visibility = if (waitAdd) View.VISIBLE else View.GONE
        binding.contentImg.visibility = if (waitAdd) View.GONE else View.VISIBLE
        binding.deleteImg.visibility = if (waitAdd) View.GONE else View.VISIBLE
        if (waitAdd) {
            binding.root.setOnClickListener(AddUploadMediaClickListener(receiverId))
            binding.deleteImg.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener(null)
            binding.deleteImg.setOnClickListener(RemoveUploadMediaClickListener(receiverId, this))
            Glide.with(binding.contentImg).load(item.getString("s_upload_preview_uri_key")).centerCrop().into(binding.contentImg)
        }
    }
}
