/*
 * Stores the given web URL in the invoked bundle under the search URL key.
 */
package app.main

import android.os.Bundle

// 把搜索结果的网页地址写入 bundle
internal class SearchWebUrlBuilder(
        private val webUrl: String?
) : (Bundle) -> Unit {
    override fun invoke(bundle:Bundle):Unit{
        bundle.putString("s_search_web_url_key", webUrl)
    }
}
