/*
 * Toggles the detail list between the article and a later section on each click, with
 * presenter.bookmarkEnabled choosing the direction. Going down saves
 * fragment.scrollListener.offsetY in presenter.commentCount and smooth-scrolls to the target item.
 * Going back jumps to that saved offset, writes it back to the listener and resets the saved value
 * to 0.
 */
package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.ui.adapter.LinearTopSmoothScroller
import app.log2.AppUtils

class  CommentInputClickListener(
        private val fragment:NewsDetailFragment,
        private val presenter:CommentBarPresenter
): View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = this.fragment
        val scroller = LinearTopSmoothScroller(fragment.requireContext())
        // Null when the layout manager is missing or not linear, or when the binding access
        // throws; the click then does nothing.
        val linearLayoutManager = kotlin.runCatching {
            fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        }.getOrNull()
        if(linearLayoutManager!=null){
            val presenter = this.presenter
            if(presenter.bookmarkEnabled){
                // The target is the first item whose UI type is 3. If there is none, the click is
                // logged and ends before the flag flips, so the next click tries to go down again.
                val index: Int = fragment.adapter.items.indexOfFirst { item->
                    item.getInt("i_item_ui_type_key", -1) == 3
                }
                if(index == -1){
                    AppUtils.log( msg= "NewsDetailBottomBarHelper articleCommentInput click is error!!!")
                    return
                }
                // 获取并保留目前的偏移值，然后滑动到评论区顶部
                presenter.commentCount = fragment.scrollListener.offsetY
                AppUtils.log(
                    msg = "isToCommentArea articleCommentInput mLastOffsetY:${presenter.commentCount} "
                )
                scroller.targetPosition = index
                linearLayoutManager.startSmoothScroll(scroller)
            }else{
                AppUtils.log(
                    msg = "backToContent articleCommentInput " +
                            "mLastOffsetY:${presenter.commentCount} "
                )
                // 滑回到内容区
                linearLayoutManager.scrollToPositionWithOffset(0, -presenter.commentCount)
                fragment.scrollListener.offsetY = presenter.commentCount
                // 上一个值已经给了，这里值重置为0
                presenter.commentCount = 0
            }
            presenter.bookmarkEnabled = !presenter.bookmarkEnabled
        }
    }
}
