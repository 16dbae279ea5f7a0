/*
 * Sets up the live page's scroll-to-edge button: picks its icon, routes clicks to
 * SkipClickListener and starts it hidden.
 */
package app.live.tabs

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LiveVerticalToBottomLayoutBinding

/**
 * description： 返回顶部按钮控制类（直播页面 toTop 和 toBottom 按钮）
 */
 class BackToTopButtonController(
        val binding: LiveVerticalToBottomLayoutBinding,
        val listRV: RecyclerView,
        val onClickSkipListener: View.OnClickListener?
) {

    init {
        // A stack-from-end list gets the to-bottom icon; a layout manager that is not a
        // LinearLayoutManager counts as false.
        binding.image.setImageResource(if (isStackFromEnd) R.drawable.ic_v_live_to_bottom else R.drawable.ic_v_live_to_top)
        binding.root.setOnClickListener(SkipClickListener(this))
        hideButton()
    }

    val isStackFromEnd: Boolean
        get() = (listRV.layoutManager as? LinearLayoutManager)?.stackFromEnd ?: false

    /**
     * This initializer runs after init, so a nonzero start value here would override the reset
     * that hideButton makes.
     */
    var scrollOffset: Int = 0

    fun hideButton() {
        binding.root.visibility = View.GONE
        scrollOffset = 0
    }

}
