/*
 * Sends exposure statistics for every post that has show URLs within an inclusive position range.
 */
package app.discussion.post

import com.sylato.rmt.repository.DiscussionPostModel

// 上报指定位置范围内帖子的曝光统计
class ReportShowStatsAction(
    private val presenter: DiscussionPostItemHelper
) : (Int, Int) -> Unit {
    override fun invoke(first: Int, last: Int) {
        // Both ends count, so 2..4 checks three items. Indices past the list end yield null and
        // are skipped, and first > last runs no iterations.
        for (i in first..last) {
            val post = presenter.postNotifier.itemDataProvider()
                .getOrNull(i)
                ?.getParcelable<DiscussionPostModel>("p_post_model")
            val statUrls = post?.statUrls
            val showUrls = statUrls?.showStatUrls
            
            if (showUrls != null) {
                presenter.statsViewModel.sendStatistics(showUrls)
            }
        }
    }
}
