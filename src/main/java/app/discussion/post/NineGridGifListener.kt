/*
 * Toggles the picture tag on a nine-grid cell while its GIF plays: the tag is hidden on start and
 * shown again on stop.
 */
package app.discussion.post

import com.sylato.rmt.databinding.ItemDiscussionPostBinding
import com.sylato.rmt.discussion.DiscussionPostViewHolder
import com.sylato.rmt.ui.NineImgLoader

class NineGridGifListener(private val holder: DiscussionPostViewHolder) : NineImgLoader.OnGifPlayingListener {
    override fun onGifPlayStart(position: Int) {
        (holder.binding as ItemDiscussionPostBinding).discussionPostPicsRv.findViewHolderByPosition(position)?.let {
            if (it is DiscussionPostViewHolder.PicViewHolder) {
                it.setPicTagVisibility2(false)
            }
        }

    }

    override fun onGifPlayStop(position: Int) {
        (holder.binding as ItemDiscussionPostBinding).discussionPostPicsRv.findViewHolderByPosition(position)?.let {
            if (it is DiscussionPostViewHolder.PicViewHolder) {
                it.setPicTagVisibility2(true)
            }
        }
    }
}
