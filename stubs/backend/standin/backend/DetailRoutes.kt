// Stand-in backend (see StandInBackend.kt): the routes of article detail and comments.
//
// Store (see sample-data/detail.json):
// - "detail_articles": {pk: article}: the fields of a detail (title, author, author_uid, datetime,
//   video_info, audio_info, share_info, author_info, subscription_pk: a block of subs' store, ...); the addresses of its actions
//   and its counts are added when it is answered. A post published by the app ("discussion_posts")
//   is answered too.
// - "detail_albums": {pk: {"banner_txt", "more_txt", "list": [article pk, ...]}}: video albums.
// - "detail_comments": [{pk, news_pk, main_pk, content, date, time, author, reply_author, liked_num}]:
//   main_pk is "" for a comment on the article, else the comment its reply thread belongs to.
// - "detail_likes": [{uid, pk, kind: "article" | "comment"}], "detail_favs": [{uid, pk}],
//   "detail_share_stats", "detail_read_stats": what the app sent.
// - "detail_comment_page_size": comments a page (default 10).
// A user is signed in when the request's token is in "sessions"; the user is the request's _uid.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun StandInBackend.detailRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route(null, "/detail/news") { detail(it.query["pk"]) },
    StandInBackend.Route(null, "/detail/album") { album(it.query["pk"]) },
    StandInBackend.Route(null, "/detail/like") { like(it, "article", true) },
    StandInBackend.Route(null, "/detail/unlike") { like(it, "article", false) },
    StandInBackend.Route(null, "/detail/fav") { fav(it, true) },
    StandInBackend.Route(null, "/detail/unfav") { fav(it, false) },
    StandInBackend.Route(null, "/detail/remove_post") { removePost(it) },
    StandInBackend.Route(null, "/detail/share_stat") { record("detail_share_stats", it) },
    StandInBackend.Route(null, "/detail/read_stat") { record("detail_read_stats", it) },
    StandInBackend.Route(null, "/detail/comments") { comments(it) },
    StandInBackend.Route(null, "/detail/comment/send") { sendComment(it) },
    StandInBackend.Route(null, "/detail/comment/like") { like(it, "comment", true) },
    StandInBackend.Route(null, "/detail/comment/unlike") { like(it, "comment", false) },
    StandInBackend.Route(null, "/detail/comment/delete") { deleteComment(it) },
    StandInBackend.Route(null, "/detail/comment/replies") { replies(it) },
)

/** The address of an article's (or video's, post's) detail on this server, for open_info "url". */
internal fun StandInBackend.detailUrl(pk: String) = url("/detail/news?pk=$pk")

private fun StandInBackend.array(key: String): JsonArray =
    store.getAsJsonArray(key) ?: JsonArray().also { store.add(key, it) }

private fun StandInBackend.objectOf(key: String): JsonObject =
    store.getAsJsonObject(key) ?: JsonObject().also { store.add(key, it) }

/** The signed-in user's id, or null when the request's session isn't known. */
private fun StandInBackend.signedInUid(request: StandInBackend.Request): String? {
    val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    val sessions = store.getAsJsonArray("sessions")?.map { it.asString } ?: emptyList()
    return request.query["_uid"]?.takeIf { token in sessions && it.isNotBlank() }
}

private fun JsonElement?.str(key: String): String? =
    (this as? JsonObject)?.get(key)?.takeUnless { it.isJsonNull }?.asString

/** A stored article, or a post the app published. */
private fun StandInBackend.article(pk: String?): JsonObject? {
    pk ?: return null
    objectOf("detail_articles").getAsJsonObject(pk)?.let { return it }
    return store.getAsJsonArray("discussion_posts")?.map { it.asJsonObject }?.find { it.str("pk") == pk }
}

private fun StandInBackend.countOf(key: String, test: (JsonObject) -> Boolean) =
    array(key).count { test(it.asJsonObject) }

private fun StandInBackend.detail(pk: String?): StandInBackend.Reply {
    val stored = article(pk) ?: return fail("内容不存在或已删除")
    val answer = stored.deepCopy()
    val author = stored.get("author")
    if (author is JsonObject) { // a post: its author is a user
        answer.addProperty("author", author.str("name"))
        answer.addProperty("author_uid", author.str("uid"))
    }
    answer.addProperty("pk", pk)
    // the addresses name the article: the video pager sends them as they are (sendFavOrUnFav)
    answer.addProperty("like_api", url("/detail/like?pk=$pk"))
    answer.addProperty("unlike_api", url("/detail/unlike?pk=$pk"))
    answer.addProperty("fav_api", url("/detail/fav?pk=$pk"))
    answer.addProperty("unfav_api", url("/detail/unfav?pk=$pk"))
    answer.addProperty("comment_api", url("/detail/comments?pk=$pk"))
    answer.addProperty("read_stat_url", url("/detail/read_stat?pk=$pk"))
    answer.addProperty("report_url", url("/files/detail_report.html"))
    answer.addProperty("remove_api", url("/detail/remove_post?pk=$pk"))
    answer.addProperty("like_total", countOf("detail_likes") { it.str("kind") == "article" && it.str("pk") == pk }.toString())
    answer.addProperty("collect_total", countOf("detail_favs") { it.str("pk") == pk }.toString())
    answer.addProperty("comment_total", countOf("detail_comments") { it.str("news_pk") == pk }.toString())
    answer.addProperty("transpond_total", countOf("detail_share_stats") { it.str("pk") == pk }.toString())
    (answer.get("share_info") as? JsonObject)?.addProperty("stat_url", url("/detail/share_stat?pk=$pk"))
    // the author's channel: a block or circle of subs' store, with its subscribe addresses
    stored.str("subscription_pk")?.let { subscriptionItem(it) }?.let { item ->
        answer.add("subscription", JsonObject().apply { addProperty("title", item.str("title")); add("sub_info", item) })
    }
    return ok(answer)
}

private fun StandInBackend.album(pk: String?): StandInBackend.Reply {
    val stored = pk?.let { objectOf("detail_albums").getAsJsonObject(it) } ?: return fail("专辑不存在")
    val list = JsonArray()
    stored.getAsJsonArray("list")?.forEach { element ->
        val itemPk = element.asString
        val item = article(itemPk) ?: return@forEach
        list.add(JsonObject().apply {
            addProperty("pk", itemPk)
            addProperty("title", item.str("title"))
            item.get("video_info")?.let { add("video_info", it) }
            item.get("thumbnail_pics")?.let { add("thumbnail_pics", it) }
            add("open_info", JsonObject().apply {
                addProperty("type", "video")
                add("video", JsonObject().apply {
                    addProperty("pk", itemPk)
                    addProperty("title", item.str("title"))
                    addProperty("detail_info_url", detailUrl(itemPk))
                })
            })
        })
    }
    return ok(JsonObject().apply {
        addProperty("pk", pk)
        addProperty("banner_txt", stored.str("banner_txt"))
        addProperty("more_txt", stored.str("more_txt"))
        addProperty("fav_api", url("/detail/fav?pk=$pk"))
        addProperty("unfav_api", url("/detail/unfav?pk=$pk"))
        add("list", list)
    })
}

/** Likes ([add]) or unlikes the article or comment named by "pk" for the signed-in user. */
private fun StandInBackend.like(request: StandInBackend.Request, kind: String, add: Boolean): StandInBackend.Reply {
    val uid = signedInUid(request) ?: return fail("请先登录")
    val pk = request.query["pk"] ?: return fail("缺少pk")
    val exists = if (kind == "article") article(pk) != null else comment(pk) != null
    if (!exists) return fail("内容不存在或已删除")
    val likes = array("detail_likes")
    val mine = likes.filter { it.str("uid") == uid && it.str("pk") == pk && it.str("kind") == kind }
    if (add && mine.isEmpty()) {
        likes.add(JsonObject().apply { addProperty("uid", uid); addProperty("pk", pk); addProperty("kind", kind) })
    } else if (!add) {
        mine.forEach { likes.remove(it) }
    }
    return ok(JsonObject())
}

private fun StandInBackend.fav(request: StandInBackend.Request, add: Boolean): StandInBackend.Reply {
    val uid = signedInUid(request) ?: return fail("请先登录")
    val pk = request.query["pk"] ?: return fail("缺少pk")
    if (article(pk) == null && objectOf("detail_albums").get(pk) == null) return fail("内容不存在或已删除")
    val favs = array("detail_favs")
    val mine = favs.filter { it.str("uid") == uid && it.str("pk") == pk }
    if (add && mine.isEmpty()) {
        favs.add(JsonObject().apply { addProperty("uid", uid); addProperty("pk", pk) })
    } else if (!add) {
        mine.forEach { favs.remove(it) }
    }
    return ok(JsonObject())
}

/** Deletes a post: only its author may. */
private fun StandInBackend.removePost(request: StandInBackend.Request): StandInBackend.Reply {
    val uid = signedInUid(request) ?: return fail("请先登录")
    val pk = request.query["pk"]
    val post = article(pk) ?: return fail("内容不存在或已删除")
    val authorUid = (post.get("author") as? JsonObject)?.str("uid") ?: post.str("author_uid")
    if (authorUid != uid) return fail("只能删除自己的帖子")
    objectOf("detail_articles").remove(pk)
    store.getAsJsonArray("discussion_posts")?.let { posts -> posts.filter { it.str("pk") == pk }.forEach { posts.remove(it) } }
    return ok(JsonObject().apply { addProperty("post_id", pk) })
}

private fun StandInBackend.comment(pk: String?): JsonObject? =
    array("detail_comments").map { it.asJsonObject }.find { it.str("pk") == pk }

private fun StandInBackend.apiInfo() = JsonObject().apply {
    addProperty("comment_reply_url", url("/detail/comment/send"))
    addProperty("like_reply_url", url("/detail/comment/like"))
    addProperty("unlike_reply_url", url("/detail/comment/unlike"))
    addProperty("report_url", url("/files/detail_report.html"))
    addProperty("del_comment_url", url("/detail/comment/delete"))
}

/** A stored comment as the app reads it: counts and, with [replies], its first replies. */
private fun StandInBackend.commentAnswer(stored: JsonObject, replies: Boolean): JsonObject {
    val pk = stored.str("pk")
    val answer = stored.deepCopy()
    answer.addProperty("liked_num", countOf("detail_likes") { it.str("kind") == "comment" && it.str("pk") == pk }.toString())
    if (stored.str("main_pk").isNullOrEmpty()) {
        val thread = array("detail_comments").map { it.asJsonObject }.filter { it.str("main_pk") == pk }
        answer.addProperty("reply_num", thread.size.toString())
        answer.addProperty("limit_visible_count", "3")
        answer.addProperty("more_url", url("/detail/comment/replies?pk=$pk"))
        if (replies) answer.add("replys", JsonArray().apply { thread.take(3).forEach { add(commentAnswer(it, false)) } })
    }
    return answer
}

private fun StandInBackend.page(request: StandInBackend.Request) = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1

private fun StandInBackend.pageSize() = store.get("detail_comment_page_size")?.asInt ?: 10

/** The comments on an article, newest first, a page at a time. */
private fun StandInBackend.comments(request: StandInBackend.Request): StandInBackend.Reply {
    val pk = request.query["pk"]
    if (article(pk) == null) return fail("内容不存在或已删除")
    val all = array("detail_comments").map { it.asJsonObject }.filter { it.str("news_pk") == pk }
    val main = all.filter { it.str("main_pk").isNullOrEmpty() }.reversed()
    val page = page(request)
    val shown = main.drop((page - 1) * pageSize()).take(pageSize())
    return ok(JsonObject().apply {
        addProperty("comment_counts", all.size.toString())
        add("comments", JsonArray().apply { shown.forEach { add(commentAnswer(it, true)) } })
        addProperty("next_url", if (page * pageSize() < main.size) url("/detail/comments?pk=$pk&page=${page + 1}") else "")
        add("info", apiInfo())
    })
}

/** A comment and its replies, oldest first, a page at a time (the comment on the first page). */
private fun StandInBackend.replies(request: StandInBackend.Request): StandInBackend.Reply {
    val pk = request.query["pk"]
    val stored = comment(pk) ?: return fail("评论不存在或已删除")
    val thread = array("detail_comments").map { it.asJsonObject }.filter { it.str("main_pk") == pk }
    val page = page(request)
    val shown = thread.drop((page - 1) * pageSize()).take(pageSize())
    return ok(JsonObject().apply {
        if (page == 1) add("comment", commentAnswer(stored, false))
        add("replys", JsonArray().apply { shown.forEach { add(commentAnswer(it, false)) } })
        addProperty("next_url", if (page * pageSize() < thread.size) url("/detail/comment/replies?pk=$pk&page=${page + 1}") else "")
    })
}

/** Keeps a comment on the article "pk", or a reply to the comment "reply_id". */
private fun StandInBackend.sendComment(request: StandInBackend.Request): StandInBackend.Reply {
    val uid = signedInUid(request) ?: return fail("请先登录")
    val newsPk = request.query["pk"]
    if (article(newsPk) == null) return fail("内容不存在或已删除")
    val content = request.query["content"]?.trim()
    if (content.isNullOrEmpty()) return fail("评论内容不能为空")
    val replyTo = request.query["reply_id"]?.takeIf { it.isNotEmpty() }?.let { comment(it) ?: return fail("评论不存在或已删除") }
    val now = LocalDateTime.now()
    val comments = array("detail_comments")
    val user = store.getAsJsonArray("login_users")?.map { it.asJsonObject }?.find { it.str("uid") == uid }
    val stored = JsonObject().apply {
        addProperty("pk", "c${comments.size() + 1}-${System.nanoTime() % 100000}")
        addProperty("news_pk", newsPk)
        addProperty("main_pk", replyTo?.let { it.str("main_pk").takeUnless { m -> m.isNullOrEmpty() } ?: it.str("pk") } ?: "")
        addProperty("content", content)
        addProperty("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
        addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm")))
        addProperty("stat", "1")
        add("author", JsonObject().apply {
            addProperty("uid", uid)
            addProperty("name", user.str("username") ?: "用户$uid")
            addProperty("icon", user.str("icon") ?: "")
        })
        replyTo?.get("author")?.let { add("reply_author", it) }
    }
    comments.add(stored)
    return ok(JsonObject().apply { add("comment", commentAnswer(stored, true)) })
}

/** Deletes the signed-in user's own comment, with its replies when it is a main comment. */
private fun StandInBackend.deleteComment(request: StandInBackend.Request): StandInBackend.Reply {
    val uid = signedInUid(request) ?: return fail("请先登录")
    val stored = comment(request.query["comment_id"]) ?: return fail("评论不存在或已删除")
    if ((stored.get("author") as? JsonObject)?.str("uid") != uid) return fail("只能删除自己的评论")
    val comments = array("detail_comments")
    comments.filter { it.str("pk") == stored.str("pk") || it.str("main_pk") == stored.str("pk") }.forEach { comments.remove(it) }
    return ok(JsonObject())
}
