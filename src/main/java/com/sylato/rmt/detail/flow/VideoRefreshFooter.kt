/*
 * Acts as a SmartRefreshLayout footer whose only visible part is one title text that follows the
 * layout's state. LoadFinish shows a no-more or a finished message, depending on the flag last
 * passed to setNoMoreData, and every other state shows the loading message. The footer moves with
 * the content and never opens by itself. Every other callback is left empty.
 */
package com.sylato.rmt.detail.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutVideoRefreshFooterBinding

class VideoRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    RefreshFooter,
    RefreshComponent {

    val binding: LayoutVideoRefreshFooterBinding

    private var noMoreData: Boolean = false

    init {
        // The layout is inflated into this view before binding, so the binding finds its children
        // here.
        View.inflate(context, R.layout.layout_video_refresh_footer, this)
        binding = LayoutVideoRefreshFooterBinding.bind(this)
        binding.videoPagerFooterTitleTv.setText(R.string.next_footer_loading)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        binding.videoPagerFooterTitleTv.let {
            when (newState) {
                RefreshState.LoadFinish ->{
                    // The flag is read only when LoadFinish arrives, so a later setNoMoreData call
                    // takes effect on the next finish.
                    if (noMoreData){
                        it.setText(R.string.next_footer_no_more_tip)
                    } else {
                        it.setText(R.string.next_footer_finish)
                    }
                }
                else -> it.setText(R.string.next_footer_loading)
            }
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only stores the flag without changing the text; returning true reports that the footer
        // accepted it.
        this.noMoreData = noMoreData
        return true
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer slide in with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun getView(): VideoRefreshFooter {
        return this
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Returns zero, so the layout adds no extra delay before closing the footer.
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    // The footer never opens by itself.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun setPrimaryColors(vararg colors: Int) {

    }
}
