/*
 * Shows a bottom sheet offering four share targets in a three-column grid, plus a cancel button.
 * showDialog stores the click callback and then calls show(). The dialog's onCreate runs on that
 * first show, so the callback is already set when it is handed to the ShareListAdapter. The view
 * binding is inflated lazily from the dialog's own layoutInflater and becomes the content view
 * once the grid is set up.
 */
package com.sylato.rmt.ui.common

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import lib.app.share.api.ShareChannel
import lib.app.share.api.model.ShareTarget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.DialogShareContentBinding
import com.sylato.rmt.ui.GridSpacingItemDecoration
import com.sylato.rmt.ui.adapter.ShareListAdapter

/**
 *分享功能的bottomSheet窗口
 * */

class AppShareBottomDialog(context: Context) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Read only in onCreate, so it has to be assigned before the first show(), which showDialog
     * does.
     */
    private var mItemClickCallback: ((ShareTarget) -> Unit)? = null
    private val mDialogViewBinding: DialogShareContentBinding by lazy {
        DialogShareContentBinding.inflate(
            layoutInflater, null, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With LIST_SPAN_COUNT = 3 columns, the four targets lay out as two rows: three items,
        // then one.
        with(mDialogViewBinding.shareListRecyView) {
            layoutManager = GridLayoutManager(context, LIST_SPAN_COUNT)
            addItemDecoration(
                GridSpacingItemDecoration(
                    LIST_SPAN_COUNT,
                    context.resources.getDimensionPixelOffset(R.dimen.share_item_horizontal_spacing),
                    context.resources.getDimensionPixelOffset(R.dimen.share_item_vertical_spacing)
                )
            )

            val shareListAdapter = ShareListAdapter()
            // With no callback set, the adapter gets no item click listener at all.
            mItemClickCallback?.let {
                shareListAdapter.setOnItemClickListener(it)
            }

            val data = mutableListOf<ShareTarget>()
            data.add(
                ShareTarget(
                    ShareChannel.WEIXIN,
                    R.string.wechat_session,
                    R.drawable.ic_wechat_session
                )
            )

            data.add(
                ShareTarget(
                    ShareChannel.WEIXIN_MONMENT,
                    R.string.wechat_timeline,
                    R.drawable.ic_wechat_timeline
                )
            )

            data.add(
                ShareTarget(
                    ShareChannel.SINA, R.string.sina,
                    R.drawable.ic_sina
                )
            )

            data.add(
                ShareTarget(
                    ShareChannel.COPY,
                    R.string.more_share,
                    R.drawable.ic_copy_link
                )
            )

            shareListAdapter.setData(data)

            adapter = shareListAdapter

        }

        mDialogViewBinding.shareCancelBtn.setOnClickListener {
            dismiss()
        }

        setContentView(mDialogViewBinding.root)

        // Clearing the background of the material bottom sheet container leaves only the inflated
        // layout's own background visible. findViewById may return null, hence the safe call.
        setOnShowListener {
            findViewById<android.view.View>(com.google.android.material.R.id.design_bottom_sheet)?.background = null
        }
    }

    /**
     * The default empty lambda still gives the adapter a listener that does nothing. The method
     * returns this so calls can be chained.
     */
    fun showDialog(itemClickCallback: ((ShareTarget) -> Unit) = {}): AppShareBottomDialog {
        mItemClickCallback = itemClickCallback
        show()
        return this
    }

    companion object {
        const val LIST_SPAN_COUNT = 3
    }
}
