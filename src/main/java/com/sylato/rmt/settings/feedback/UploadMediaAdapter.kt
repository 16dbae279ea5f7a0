package com.sylato.rmt.settings.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log2.AddStatus

/**
 * The feedback screen's image grid: the picked images ("s_upload_preview_uri_key", state Added)
 * and, while there is room, the "add" cell (state WaitAdd). Clicks are posted to [receiverId].
 *
 * @param maxCount how many cells the grid holds (4 when null)
 */
class UploadMediaAdapter(
    @JvmField val receiverId: String,
    private val maxCount: Int?
) : RecyclerView.Adapter<UploadMediaViewHolder>() {

    val itemList = ArrayList<Bundle>()

    val maxItemCount: Int get() = maxCount ?: DEFAULT_MAX_COUNT

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadMediaViewHolder =
        UploadMediaViewHolder(LayoutInflater.from(parent.context), parent, receiverId)

    override fun onBindViewHolder(holder: UploadMediaViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Removes the image at [position]; when the grid was full, the "add" cell comes back at the end.
     * Returns the removed image's preview uri.
     */
    fun removeWithMaxLimit(position: Int): String? {
        if (position !in itemList.indices) return null
        val removed = itemList.removeAt(position)
        notifyItemRemoved(position)
        if (itemList.none { it.getString("s_item_state_key") == AddStatus.WaitAdd.name }) {
            itemList.add(Bundle().apply {
                putString("s_item_event_receiver_id_key", receiverId)
                putString("s_item_state_key", AddStatus.WaitAdd.name)
            })
            notifyItemInserted(itemList.size - 1)
        }
        return removed.getString("s_upload_preview_uri_key")
    }

    companion object {
        const val DEFAULT_MAX_COUNT = 4
    }
}
