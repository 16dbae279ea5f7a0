// Stand-in backend (see StandInBackend.kt): the routes of main screen, column pages, news lists, search.
//
// Store (see sample-data/main.json): "main_news_blocks" {block id: {title, desc, carousel, focus_news,
// column_menu, show_type, list}}, the news lists of the blocks (columns); a list item naming a stored article
// ("detail_articles") by its pk takes that article's title, author and time and opens its detail; so does an
// item of the carousel or the focus news. A block's address is
// "/news/list?block=ID" (open_info {"type": "block", "block": {"block_api": ...}}); its pages hold
// "main_news_page_size" items and name the next page in next_url (empty on the last). A block of subs'
// "subs_groups" gets its header (block_info) with the addresses that subscribe to it. Each item's show
// and click statistics (/news/stat) are kept in "main_news_stats".
// Search: "main_search_hot" [{_id, text}] are the hot words, the most clicked first (clicks, which the
// app sends to /search/word_stat, are kept in "main_search_word_stats"); a search is kept in
// "main_searches" and answered with the address of its result page.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder

internal fun StandInBackend.mainScreenRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route(null, "/news/list") { newsPage(it) },
    StandInBackend.Route(null, "/news/stat") { record("main_news_stats", it) },
    StandInBackend.Route(null, "/search/hot") { hotWords() },
    StandInBackend.Route(null, "/search/result") { search(it) },
    StandInBackend.Route("search_word_statistics_url", "/search/word_stat") { record("main_search_word_stats", it) },
)

/** One page of a block's news list. */
private fun StandInBackend.newsPage(request: StandInBackend.Request): StandInBackend.Reply {
    val blockId = request.query["block"] ?: ""
    val block = store.getAsJsonObject("main_news_blocks")?.getAsJsonObject(blockId) ?: return fail("栏目不存在")
    val page = request.query["page"]?.toIntOrNull() ?: 1
    val size = store.get("main_news_page_size")?.asInt ?: 10
    val items = block.getAsJsonArray("list")?.map { it.asJsonObject } ?: emptyList()
    val answer = JsonObject()
    answer.add("list", JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(mainNewsItem(it)) } })
    answer.addProperty("next_url", if (page * size < items.size) url("/news/list?block=$blockId&page=${page + 1}") else "")
    if (page == 1) {
        listOf("carousel", "focus_news").forEach { key -> // their items shown like the list's
            block.getAsJsonObject(key)?.let { rows ->
                answer.add(key, rows.deepCopy().apply { add("list", JsonArray().apply { rows.getAsJsonArray("list")?.forEach { add(mainNewsItem(it.asJsonObject)) } }) })
            }
        }
        block.get("column_menu")?.let { answer.add("column_menu", it) }
        block.get("show_type")?.let { answer.add("show_type", it) }
        answer.add("block_info", (subscriptionItem(blockId) ?: block).deepCopy().apply {
            addProperty("block_id", blockId)
            addProperty("block_api", url("/news/list?block=$blockId"))
        })
    }
    return ok(answer)
}

/** A list item; one naming a stored article by its pk shows that article and opens its detail. */
private fun StandInBackend.mainNewsItem(source: JsonObject): JsonObject = source.deepCopy().apply {
    val pk = get("pk")?.asString ?: return@apply
    val article = store.getAsJsonObject("detail_articles")?.getAsJsonObject(pk)
    article?.let { listOf("title", "author", "datetime").forEach { key -> if (!has(key) && it.has(key)) add(key, it.get(key)) } }
    if (!has("open_info")) add("open_info", JsonObject().apply {
        addProperty("type", "article")
        add("article", JsonObject().apply {
            addProperty("pk", pk)
            addProperty("title", get("title")?.asString)
            addProperty("url", detailUrl(pk))
            addProperty("detail_info_url", detailUrl(pk))
        })
    })
    add("stat_show_urls", JsonArray().apply { add(url("/news/stat?kind=show&pk=$pk")) })
    add("stat_click_urls", JsonArray().apply { add(url("/news/stat?kind=click&pk=$pk")) })
}

/** The hot words, the most clicked first. */
private fun StandInBackend.hotWords(): StandInBackend.Reply {
    val clicks = store.getAsJsonArray("main_search_word_stats")?.mapNotNull { it.asJsonObject.get("_id")?.asString } ?: emptyList()
    val words = store.getAsJsonArray("main_search_hot")?.map { it.asJsonObject } ?: emptyList()
    val sorted = words.sortedByDescending { word -> clicks.count { it == word.get("_id")?.asString } }
    return ok(JsonObject().apply {
        add("list", JsonArray().apply {
            sorted.forEachIndexed { index, word -> add(word.deepCopy().apply { addProperty("rank", "${index + 1}") }) }
        })
    })
}

/** Keeps the search and answers the address of its result page; an empty keyword is refused. */
private fun StandInBackend.search(request: StandInBackend.Request): StandInBackend.Reply {
    val keyword = request.query["keyword"]?.trim().orEmpty()
    if (keyword.isEmpty()) return fail("请输入搜索内容")
    record("main_searches", request)
    return ok(JsonObject().apply {
        addProperty("list_url", url("/files/main_search.html?keyword=${URLEncoder.encode(keyword, "UTF-8")}"))
    })
}
