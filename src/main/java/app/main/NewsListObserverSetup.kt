package app.main

import android.os.Bundle
import com.sylato.rmt.AppDataObserver
import com.sylato.rmt.main.NewsListContainerFragment

/**
 * Handles a next page of the news list: its rows are appended and the footer hidden, or set to
 * "no more" when the page has none; a failure shows the error in the footer.
 */
class NewsListObserverSetup(private val fragment: NewsListContainerFragment) : (AppDataObserver.Builder) -> Unit {
    override fun invoke(builder: AppDataObserver.Builder) {
        builder.success { bundle: Bundle ->
            val items = bundle.getParcelableArrayList<Bundle>("pal_news_list_content_key")
            // A null or empty page ends paging: nothing is appended and the footer says no more.
            if (items.isNullOrEmpty()) {
                fragment.footerController?.noMore()
            } else {
                // Rows are appended first, then the footer is hidden.
                fragment.newsListNotifier?.appendData(items)
                fragment.footerController?.hide()
            }
        }
        // A failure leaves the rows already shown; only the footer changes.
        builder.failure { errMsg -> fragment.footerController?.error(errMsg) }
    }
}
