/*
 * Fills a Bundle with one news detail model under fixed string keys, as a (Bundle) -> Unit that
 * DetailDataLoader hands to the view model's buildSuccessBundle. The like, subscribe and collect
 * flags come from lookups on the history store and the News subscription repository, keyed by the
 * model's pk. The remaining values, such as API URLs, video info, counts, author title and logo,
 * are copied straight from the model, and the event receiver id comes from the constructor.
 */
package app.comment.ui.action

import android.os.Bundle
import android.webkit.URLUtil
import app.comment.ui.HistoryStore
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.repository.NewsDetailModel

class DetailBundleBuilder(
    private val bundleMaker: HistoryStore,
    private val model: NewsDetailModel,
    private val receiverId: String
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        with(bundle) {
            putBoolean("b_news_like_flag_key", bundleMaker.isLikedNews(model.pk))
            putString("s_like_api_url_key", model.likeApiUrl)
            putString("s_unlike_api_url_key", model.unlikeApi)

            putString("s_item_event_receiver_id_key", receiverId)
            // False when the model has no recommended subscription, or its item or pk is null;
            // otherwise the News subscription repository decides.
            putBoolean(
                "b_news_subscribe_flag_key",
                model.recommendSubscription?.subscriptionItemModel?.pk?.let {
                    UserSubscriptionRepository(SubscriptionContentType.News).isSubscribed(it)
                } ?: false
            )
            putParcelable("p_news_subscription_obj_key", model.recommendSubscription)
            putString("s_get_comment_list_api_url_key", model.commentApiUrl)
            putString("s_read_stat_url_key", model.readStatUrl)
            putString("s_detail_pk_key", model.pk)
            putParcelable("p_share_info_obj_key", model.shareInfo)

            putParcelable("p_video_ui_obj_key", model.videoInfo)
            putString("s_video_resize_mode_flag_key", model.fillType)

            putInt("i_video_like_num_key", model.getLikeCount())
            putInt("i_video_comment_num_key", model.getCommentCount())
            putInt("i_video_share_num_key", model.getShareCount())
            putString("s_video_title_key", model.title)
            putString("s_author_name_key", model.authorInfo?.title)
            putParcelable(
                "p_video_author_avatar_url_key",
                model.authorInfo?.logo
            )
            putString("s_fav_url_key", model.favApi)
            putString("s_un_fav_url_key", model.unFavApi)
            putBoolean("b_news_collect_flag_key", bundleMaker.isCollected(model.pk))
            // Only an http or https URL is kept, as URLUtil.isNetworkUrl checks; any other value,
            // null included, is stored as null.
            putString("s_report_web_url_key", model.reportUrl.takeIf {
                URLUtil.isNetworkUrl(it)
            })
        }
    }
}
