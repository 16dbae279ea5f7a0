/*
 * Fills the shared text parts of an article list row from a Bundle: title, author, relative
 * publish time, tags, video duration and divider. It also marks the row as read on click. The read
 * state is kept per pk in ReadStateRecorder. setData stores pk, and ensureUi then colours the
 * title by whether that pk was recorded. A click records the pk through ensureClick, posts
 * ClickOfNewsItem and recolours the row. The companion's static helpers compute picture sizes that
 * the holders apply before any data is bound.
 */
package com.sylato.rmt.ui.viewholder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.report.StatEvent
import app.log2.formatDuration
import app.log2.formatRelativeTime
import app.event.postEvent
import app.cache2.ReadStateRecorder

import com.szpmc.rmt.R
import com.sylato.rmt.repository.TagInfoModel
import com.sylato.rmt.repository.VideoInfoModel

class ArticleContentHolder(private val itemView: View) {

    companion object {
        private const val IMAGE_SCALE_WIDTH_SIZE = 0.28611112f
        private const val IMAGE_SCALE_HEIGHT_SIZE = 0.66019416f
        private const val BIG_IMAGE_SCALE_HEIGHT_SIZE = 0.5648148f

        /**
         * The big picture spans the screen width minus the title start margin on each side. For
         * example, 1080 px minus 2 × 32 px gives 1016 px.
         */
        fun getBigImageWidth(context: Context): Int =
            (app.main.core.util.StatusBarUtils.getScreenWidth(context) - context.resources.getDimensionPixelOffset(R.dimen.item_normal_article_title_margin_start) * 2)
        fun getImageWidth(context: Context): Int = (app.main.core.util.StatusBarUtils.getScreenWidth(context) * IMAGE_SCALE_WIDTH_SIZE).toInt()
        /**
         * The result is truncated toward zero. For example, a width of 1016 gives 1016 × 0.5648148
         * = 573.8, so the height is 573.
         */
        fun getBigImageHeight(width: Int): Int = (width * BIG_IMAGE_SCALE_HEIGHT_SIZE).toInt()
        fun getImageHeight(width: Int): Int = (width * IMAGE_SCALE_HEIGHT_SIZE).toInt()
    }

    private val titleView: TextView?
    private val authorView: TextView?
    private val tagView: ArticleTagsLayout?
    private val publishTime: TextView?
    private val dividerView: View?

    /**视频时长*/
    private var videoDurationText: TextView?

    var pk: String? = null

    init {
        //标题
        titleView = itemView.findViewById(R.id.normalArticleTitle)
        publishTime = itemView.findViewById(R.id.normalArticlePublishTime)
        authorView = itemView.findViewById(R.id.normalArticleAuthorName)
        tagView = itemView.findViewById(R.id.normalArticleTag)
        //视频时长
        videoDurationText = itemView.findViewById(R.id.normalArticleVideoDuration)
        dividerView = itemView.findViewById(R.id.specialDivider)
    }

    /**
     * A read article's title takes the publish-time colour, and an unread one takes the normal
     * title colour. The author always uses the publish-time colour. Nothing changes when titleView
     * is missing, because its context is the only one used.
     */
    private fun ensureHasRead(isHasRead: Boolean) {
        val colorId = if (isHasRead) R.color.item_article_publish_time_color else R.color.item_article_title_color
        val context = titleView?.context
        context?.let {
            titleView?.setTextColor(ContextCompat.getColor(it, colorId))
            authorView?.setTextColor(
                ContextCompat.getColor(
                    it, R.color.item_article_publish_time_color
                )
            )
        }
    }

    /**
     * With pk still null, null is what gets passed to addState.
     */
    fun ensureClick() {
        ReadStateRecorder.getInstance().addState(pk)
    }

    fun ensureUi() {
        ensureHasRead(ReadStateRecorder.getInstance().containsState(pk))
    }

    fun setData(data: Bundle?, position: Int) {
        pk = data?.getString("p_article_pk")
        titleView?.text = data?.getString("p_article_title")
        authorView?.text = data?.getString("p_article_author")
        publishTime?.text = formatRelativeTime(data?.getString("p_article_datetime"))
        //标签
        tagView?.run {
            data?.getParcelableArrayList<TagInfoModel>(
                "pal_article_tag_info_model"
            )?.takeIf { it.isNotEmpty() }?.let {
                visibility = View.VISIBLE
                loadTagInfoModels(it)
            } ?: run {
                visibility = View.GONE
            }
        }
        //视频时长
        formatDuration(data?.getParcelable<VideoInfoModel>("p_news_video_info_key")?.videoDuration)?.let {
            videoDurationText?.visibility = View.VISIBLE
            videoDurationText?.text = it
        } ?: run {
            videoDurationText?.visibility = View.GONE
        }
        ensureUi()
        //是否需要隐藏分割线
        dividerView?.visibility = if (data?.getBoolean("b_hide_divider_key", true) != false) View.GONE else View.VISIBLE
         itemView.setOnClickListener {

            data ?: return@setOnClickListener

            val identityKey = data.getString("l_list_identity_key") ?: return@setOnClickListener
            // The position is captured when setData runs and is written into the same bundle that
            // was bound, which is then posted as the event payload. The row is recoloured at once,
            // without waiting for a rebind.
            postEvent(identityKey, StatEvent.ClickOfNewsItem, data.apply {
                this.putInt("i_item_position", position)
            })
            ensureClick()
            ensureUi()
        }
    }


}
