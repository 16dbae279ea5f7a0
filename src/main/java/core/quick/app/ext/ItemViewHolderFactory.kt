/*
 * Builds the RecyclerView view holder for a row's ui type, for the news lists to use when creating
 * rows. Each listed type maps to one holder class built on parent; the four carousel types also
 * take owner and give null when it is null, so a caller that passes no owner gets no carousel
 * rows. Types not listed, such as the footer, the report banner or 1..9, fall to null, leaving
 * those rows to the caller.
 */
package core.quick.app.ext

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.discussion.DiscussionIntroInfoViewHolder
import com.sylato.rmt.discussion.DiscussionPostViewHolder
import com.sylato.rmt.discussion.DiscussionVideoViewHolder
import com.sylato.rmt.ui.viewholder.ArticleBannerFullView
import com.sylato.rmt.ui.viewholder.ArticleBannerMultiLeftView
import com.sylato.rmt.ui.viewholder.ArticleBannerMultiView
import com.sylato.rmt.ui.viewholder.ArticleBannerView
import com.sylato.rmt.ui.viewholder.ArticleBigPicView
import com.sylato.rmt.ui.viewholder.ArticleColumnMenuView
import com.sylato.rmt.ui.viewholder.ArticleEmptyView
import com.sylato.rmt.ui.viewholder.ArticleNormalView
import com.sylato.rmt.ui.viewholder.ArticleOnePicView
import com.sylato.rmt.ui.viewholder.ArticleThreePicView
import com.sylato.rmt.ui.viewholder.ArticleVideoView
import com.sylato.rmt.ui.viewholder.BlockHeaderViewHolder
import com.sylato.rmt.ui.viewholder.NewsTopicItemViewHolder
import com.sylato.rmt.ui.viewholder.NewsVideoAlbumItemViewHolder
import com.sylato.rmt.ui.viewholder.VideoBannerMultiLeftView
import common.ui.adapter.type.ItemUiType

/**
 * The row of a ui type ([ItemUiType]) shared by the news lists; null for a type the caller
 * builds itself (footer, home blocks, report rows) or does not know. Carousels need
 * [owner] to follow its lifecycle; without one they are not built.
 */
fun createItemViewHolder(parent: ViewGroup, viewType: Int, owner: LifecycleOwner?): RecyclerView.ViewHolder? =
    when (viewType) {
        ItemUiType.EMPTY -> ArticleEmptyView(parent)
        ItemUiType.ARTICLE_TEXT -> ArticleNormalView(parent)
        // Gallery articles share the one-picture holder class with ordinary one-picture articles.
        ItemUiType.ARTICLE_ONE_PIC, ItemUiType.ARTICLE_GALLERY -> ArticleOnePicView(parent)
        ItemUiType.ARTICLE_THREE_PIC -> ArticleThreePicView(parent)
        ItemUiType.ARTICLE_BIG_PIC -> ArticleBigPicView(parent)
        ItemUiType.ARTICLE_VIDEO -> ArticleVideoView(parent)
        ItemUiType.ARTICLE_VIDEO_ALBUM -> NewsVideoAlbumItemViewHolder(parent)
        ItemUiType.ARTICLE_TOPIC -> NewsTopicItemViewHolder(parent)
        // With no owner the result is null, the same as for an unknown type, so the caller cannot
        // tell the two cases apart.
        ItemUiType.CAROUSEL -> owner?.let { ArticleBannerView(parent, it) }
        ItemUiType.CAROUSEL_FULL -> owner?.let { ArticleBannerFullView(parent, it) }
        ItemUiType.CAROUSEL_MULTI -> owner?.let { ArticleBannerMultiView(parent, it) }
        ItemUiType.CAROUSEL_MULTI_LEFT -> owner?.let { ArticleBannerMultiLeftView(parent, it) }
        // Focus news uses a video banner holder that needs no owner, unlike the four carousel
        // types.
        ItemUiType.FOCUS_NEWS -> VideoBannerMultiLeftView(parent)
        ItemUiType.COLUMN_MENU -> ArticleColumnMenuView(parent)
        ItemUiType.BLOCK_HEADER -> BlockHeaderViewHolder(parent)
        ItemUiType.DISCUSSION_INTRO -> DiscussionIntroInfoViewHolder(parent)
        ItemUiType.DISCUSSION_POST -> DiscussionPostViewHolder(parent)
        ItemUiType.DISCUSSION_VIDEO -> DiscussionVideoViewHolder(parent)
        else -> null
    }
