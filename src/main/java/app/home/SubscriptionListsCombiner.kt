package app.home

import android.os.Bundle

/**
 * Joins the reload results of the news and the discussion subscription lists: true once both
 * lists have answered.
 */
object SubscriptionListsCombiner : (Bundle?, Bundle?) -> Boolean {
    /**
     * Null means that list has not answered yet; an answer of either outcome counts.
     */
    override fun invoke(news: Bundle?, discussions: Bundle?): Boolean = news != null && discussions != null
}
