/*
 * Holds per-grid image state: a thumbnail list that stays null until it is set, and a
 * NineImgLoader created along with the state. GifPlayingCallback ties GIF playback in a
 * NineGridView to the picture tag on the matching view holder.
 */
package app.live.tabs

import com.sylato.rmt.discussion.DiscussionPostViewHolder
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.NineGridView
import com.sylato.rmt.ui.NineImgLoader

/**
 * description： 图片宫格状态类
 */
class PicGridState {

    /**数据*/
    var thumbnails: ArrayList<ThumbnailPicModel>? = null
    /**加载器*/
    var nineImgLoader: NineImgLoader = NineImgLoader()


    /**宫格控件 Gif 播放开始/停止时，切换对应 ViewHolder 上标签的显示*/
    class GifPlayingCallback(private val nineGridView: NineGridView) : NineImgLoader.OnGifPlayingListener {
        override fun onGifPlayStart(position: Int) {
            // A null holder, or one that is not a PicViewHolder, is ignored. The tag is hidden
            // while the GIF plays and shown again when it stops.
            val holder = nineGridView.findViewHolderByPosition(position)
            if (holder is DiscussionPostViewHolder.PicViewHolder) {
                holder.setPicTagVisibility2(false)
            }
        }

        override fun onGifPlayStop(position: Int) {
            val holder = nineGridView.findViewHolderByPosition(position)
            if (holder is DiscussionPostViewHolder.PicViewHolder) {
                holder.setPicTagVisibility2(true)
            }
        }
    }
}
