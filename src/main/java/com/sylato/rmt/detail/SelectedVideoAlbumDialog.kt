/*
 * Bottom-sheet dialog that lists video album entries held as Bundles. Callers fill albumItems and
 * may set height before the dialog is created, because onCreate reads both only once. onCreate
 * sizes and sets the content view, shows the item count, hands the items to a VideoAlbumAdapter
 * and scrolls to the first entry flagged as selected.
 */
package com.sylato.rmt.detail

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.comment.ui.AlbumDialogCancelClickListener
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.DialogSelectedVideoAlbumBinding
import com.sylato.rmt.ui.common.CenterLayoutManager

class SelectedVideoAlbumDialog constructor(context: Context) : BottomSheetDialog(
    context, R.style.CustomBottomSheetDialogTheme
) {
    companion object {
        const val DEFAULT_HEIGHT = 0
    }

    /**
     * Album entries for the list, copied into the adapter during onCreate, so entries added here
     * later never reach the adapter.
     */
    val albumItems = ArrayList<Bundle>()

    /**
     * Root view height in pixels; zero or below, including the default -1, keeps the layout's own
     * height.
     */
    var height: Int = -1

    val binding by lazy {
        DialogSelectedVideoAlbumBinding.bind(layoutInflater.inflate(R.layout.dialog_selected_video_album, null, false))
    }

    var layoutManager: CenterLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(true)
        var index = -1
        if (height > 0) {
            // Reuses the root's existing params if present, else full width with wrap-content,
            // then overrides only the height.
            binding.root.layoutParams =
                (binding.root.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )).also {
                    it.height = height
                }
        }
        setContentView(binding.root)
        binding.videoAlbumListCloseBtn.setOnClickListener(AlbumDialogCancelClickListener(this))
        binding.videoAlbumListCount.text = albumItems.size.toString()
        val targetRecyclerView = binding.videoAlbumListContent
        layoutManager = CenterLayoutManager(targetRecyclerView.context, 1, false)
        targetRecyclerView.layoutManager = layoutManager
        val decoration = DividerItemDecoration(targetRecyclerView.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(targetRecyclerView.context, R.drawable.list_divider)
            ?.let { decoration.setDrawable(it) }
        targetRecyclerView.addItemDecoration(decoration)
        targetRecyclerView.adapter = VideoAlbumAdapter().also {
            it.items.addAll(albumItems)
        }
        // Find the first item marked as selected and scroll to it
        run {
            // Takes the first Bundle whose selected flag is true, and return@run ends the scan at
            // that match, so with flags false, true, true the index is 1.
            albumItems.forEachIndexed { ai, ab ->
                if (ab.getBoolean("b_video_is_selected_flag_key", false)) {
                    index = ai
                    return@run
                }
            }
        }
        // Scrolls only when the match is past the first row; with no selected entry the index
        // stays -1.
        if (index > 0) {
            layoutManager?.scrollToPosition(index)
            targetRecyclerView.smoothScrollToPosition(index)
        }
    }
}
