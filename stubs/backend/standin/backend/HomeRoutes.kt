// Stand-in backend (see StandInBackend.kt): the routes of home feed.
//
// Store (see sample-data/home.json): "home_channels" {channel id: {block key: block}}, the blocks of a
// home page as the app reads a HomeDataModel: "carousel", "article" (rolling news), "topic" (news
// columns), "subscribe" (media accounts), "operate" (services), "discussion" (social), "news_feed".
// A block's "list" holds news items; an item given by the pk of a stored article ("detail_articles")
// takes that article's title, author and time and opens its detail. "subscribe" and "discussion" name
// their accounts and circles by "pks" (subs' "subs_groups" blocks and "subs_discussions"), answered with
// the addresses that subscribe to them. Each item carries its show and click statistics addresses
// (/home/stat, naming the item and its block), which keep what the app sends in "home_stats".
// A channel's address is its open_info's api_url: {"type": "home", "home": {"api_url": "/home/data?channel=ID"}}.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandInBackend.homeRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route(null, "/home/data") { homeData(it.query["channel"]) },
    StandInBackend.Route(null, "/home/stat") { record("home_stats", it) },
)

private val NEWS_BLOCKS = listOf("carousel", "article", "topic", "operate", "news_feed")

/** The blocks of [channel]'s home page, their items completed from the store. */
private fun StandInBackend.homeData(channel: String?): StandInBackend.Reply {
    val page = store.getAsJsonObject("home_channels")?.getAsJsonObject(channel ?: "") ?: return fail("频道不存在")
    val answer = JsonObject()
    page.entrySet().forEach { (key, value) ->
        val block = value.asJsonObject.deepCopy()
        if (key in NEWS_BLOCKS) {
            block.add("list", JsonArray().apply { block.getAsJsonArray("list")?.forEach { add(newsItem(it.asJsonObject, key)) } })
        } else {
            val pks = block.remove("pks")?.asJsonArray ?: JsonArray()
            block.add("list", JsonArray().apply { pks.forEach { pk -> subscriptionItem(pk.asString)?.let { add(withStats(it, key)) } } })
        }
        answer.add(key, block)
    }
    return ok(answer)
}

/** A news item; one naming a stored article by its pk shows that article and opens its detail. */
private fun StandInBackend.newsItem(source: JsonObject, block: String): JsonObject = source.deepCopy().apply {
    val pk = get("pk")?.asString
    val article = pk?.let { store.getAsJsonObject("detail_articles")?.getAsJsonObject(it) }
    if (article != null) {
        listOf("title", "author", "datetime").forEach { if (!has(it) && article.has(it)) add(it, article.get(it)) }
        val title = get("title")?.asString
        if (!has("open_info")) add("open_info", JsonObject().apply {
            addProperty("type", "article")
            add("article", JsonObject().apply {
                addProperty("pk", pk)
                addProperty("title", title)
                addProperty("url", detailUrl(pk))
                addProperty("detail_info_url", detailUrl(pk))
            })
        })
    }
    withStats(this, block)
}

private fun StandInBackend.withStats(item: JsonObject, block: String): JsonObject = item.apply {
    val pk = get("pk")?.asString ?: return@apply
    add("stat_show_urls", JsonArray().apply { add(url("/home/stat?kind=show&pk=$pk&block=$block")) })
    add("stat_click_urls", JsonArray().apply { add(url("/home/stat?kind=click&pk=$pk&block=$block")) })
}
