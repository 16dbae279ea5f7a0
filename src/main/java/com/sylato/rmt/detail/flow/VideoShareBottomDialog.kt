/*
 * A bottom sheet dialog that lays out share targets in a three-column grid over a dark navigation
 * bar and passes the tapped target to a caller-supplied callback. Callers must set arguments and
 * shareCallback before the dialog is first shown, because onCreate reads both only while building
 * the adapter. The list holds WeChat session, WeChat timeline and Sina entries, followed by
 * favourite and report entries. dismiss drops the dialog's own reference to the callback.
 */
package com.sylato.rmt.detail.flow

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.comment.ui.action.VideoShareDismissListener
import app.comment.ui.action.VideoShareShowListener
import lib.app.share.api.ShareChannel
import lib.app.share.api.model.ShareTarget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.DialogVideoShareContentBinding
import com.sylato.rmt.ui.GridSpacingItemDecoration

/**
 * Describe 分享窗体
 */
class VideoShareBottomDialog(context: Context) : BottomSheetDialog(
    context, R.style.CustomBottomSheetDialogTheme
) {
    /**
     * Read only in onCreate; a null Bundle or a missing "b_news_collect_flag_key" gives false, so
     * the favourite entry shows the unpressed icon.
     */
    var arguments: Bundle? = null
    /**
     * Handed to the adapter once in onCreate, so assigning it after creation does not reach the
     * list.
     */
    var shareCallback: ((ShareTarget) -> Unit)? = null

    /**
     * Inflated on first access with no parent; setContentView in onCreate attaches its root.
     */
    private val bindingLazy by lazy {
        DialogVideoShareContentBinding.inflate(layoutInflater, null, false)
    }
    val binding: DialogVideoShareContentBinding
        get() = bindingLazy

    override fun dismiss() {
        super.dismiss()
        // Cleared after super.dismiss, so the adapter keeps whatever listener it was given.
        shareCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            app.main.core.util.StatusBarUtils.setNavigationBarColor(it, it.context.resources.getColor(R.color.dark_bg_color))
        }
        //处理RecyclerView的布局方式
        binding.shareListRecyView.apply {
            // The span count of 3 must match the count passed to GridSpacingItemDecoration, or the
            // spacing is computed for the wrong columns.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    context.resources.getDimensionPixelOffset(R.dimen.share_item_horizontal_spacing),
                    context.resources.getDimensionPixelOffset(R.dimen.share_item_vertical_spacing),
                    false
                )
            )
        }
        //设置分享适配器
        binding.shareListRecyView.adapter = VideoShareListAdapter().apply {
            // If no callback is set at this point, the items get no click listener.
            shareCallback?.let { setOnItemClickListener(it) }
            val data = ArrayList<ShareTarget>()
            data.add(
                ShareTarget(
                    ShareChannel.WEIXIN, R.string.wechat_session, R.drawable.ic_wechat_session2
                )
            )
            data.add(
                ShareTarget(
                    ShareChannel.WEIXIN_MONMENT,
                    R.string.wechat_timeline,
                    R.drawable.ic_wechat_timeline2
                )
            )
            data.add(ShareTarget(ShareChannel.SINA, R.string.sina, R.drawable.ic_sina2))
            val collectFlag = arguments?.getBoolean("b_news_collect_flag_key") ?: false
            // The favourite and report entries both use ShareChannel.GENERIC, so the callback must
            // tell them apart by their label or icon resources.
            data.add(
                ShareTarget(
                    ShareChannel.GENERIC, R.string.fav_title,
                    if (collectFlag) R.drawable.ic_dark_collect_pressed else R.drawable.ic_dark_collect_normal
                )
            )
            data.add(
                ShareTarget(
                    ShareChannel.GENERIC, R.string.post_report_tip_txt, R.drawable.ic_dark_report
                )
            )
            setData(data)
        }
        //设置取消事件监听
        binding.shareCancelBtn.setOnClickListener(VideoShareDismissListener(this))
        //设置布局结构体
        setContentView(binding.root)
        setOnShowListener(VideoShareShowListener(this))
    }

    companion object {
        const val defaultValue = 0
    }

}
