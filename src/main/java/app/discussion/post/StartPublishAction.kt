/*
 * Opens the publish page for the given pk, starting it from the presenter's activity context.
 */
package app.discussion.post

import com.sylato.rmt.publish.PublishPostActivity

/**
 * 跳转到发布页
 */
class StartPublishAction(
    private val presenter: DiscussionPostItemHelper,
    private val pk: String
) : () -> Unit {
    override fun invoke() {
        val context = presenter.activityContext
        context.startActivity(PublishPostActivity.createIntent(context, pk))
    }
}
