// Stand-in backend (see StandInBackend.kt): the routes of the mine tab, favourites and history, messages, settings and account editing.
//
// The signed-in user is the one in "login_users" (see LoginLinkRoutes.kt) whose utoken is the
// request's Authorization token, while that token is in "sessions". What the lists show is read from
// the other parts' stores:
// - favourites: "detail_favs" [{uid, pk}] (the detail's fav/unfav), the articles in "detail_articles";
// - history: "detail_read_stats" (the detail's read statistics: _uid, pk), newest first;
// - my comments / replies to me: "detail_comments" (author.uid / reply_author.uid);
// - my likes: "detail_likes" [{uid, pk, kind: "article"}];
// - the personal page: the user's comments as its feed, follows from "subs_follows" {token: [uid]}.
// Its own keys: "mine_messages" [{uid, kind: "sys" | "relate_me", read}] (unread counts),
// "mine_feedback" (what was submitted), "mine_page_size" (items a page, default 10).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun StandInBackend.mineSettingsRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route("edit_user_info_url", "/mine/edit_user") { editUser(it) },
    StandInBackend.Route("fav_list_url", "/mine/fav_list") { request -> signedIn(request) { favList(it, request) } },
    StandInBackend.Route("fav_delete_url", "/mine/fav_delete") { request -> signedIn(request) { deleteFavs(it, request) } },
    StandInBackend.Route("history_list_url", "/mine/history_list") { request -> signedIn(request) { historyList(it, request) } },
    StandInBackend.Route("history_delete_url", "/mine/history_delete") { request -> signedIn(request) { deleteHistory(it, request) } },
    StandInBackend.Route("fav_bridging_url", "/mine/fav_search") { searchPage(it, "fav") },
    StandInBackend.Route("history_bridging_url", "/mine/history_search") { searchPage(it, "history") },
    StandInBackend.Route("user_comment_url", "/mine/comments") { request -> signedIn(request) { myComments(it, request, "author") } },
    StandInBackend.Route("user_reply_comment_url", "/mine/replies") { request -> signedIn(request) { myComments(it, request, "reply_author") } },
    StandInBackend.Route("user_comment_delete_url", "/mine/comment_delete") { request -> signedIn(request) { deleteMyComment(it, request) } },
    StandInBackend.Route("user_liked_article_url", "/mine/liked") { request -> signedIn(request) { likedList(it, request) } },
    StandInBackend.Route("user_message_count_url", "/mine/msg_count") { request -> signedIn(request) { msgCount(it) } },
    StandInBackend.Route("user_feed_list_url", "/mine/feed") { personalFeed(it) },
    StandInBackend.Route("submit_feedback_url", "/mine/feedback") { request -> signedIn(request) { feedback(it, request) } },
    StandInBackend.Route("feedback_web_url", "/files/mine_feedback.html") { fail("not a page") },
    StandInBackend.Route("activity_list_url", "/files/mine_activity.html") { fail("not a page") },
    StandInBackend.Route("write_off_declaration_web_url", "/files/mine_write_off.html") { fail("not a page") },
    StandInBackend.Route("clue_list_url", "/files/mine_clues.html") { fail("not a page") },
    StandInBackend.Route("user_agreement_web_url", "/files/mine_agreement.html") { fail("not a page") },
    StandInBackend.Route("privacy_policy_web_url", "/files/mine_privacy.html") { fail("not a page") },
)

private fun StandInBackend.list(key: String): JsonArray =
    store.getAsJsonArray(key) ?: JsonArray().also { store.add(key, it) }

private fun JsonElement?.text(key: String): String? =
    (this as? JsonObject)?.get(key)?.takeUnless { it.isJsonNull }?.asString

/** The user of the request's session, or null. */
private fun StandInBackend.mineUser(request: StandInBackend.Request): JsonObject? {
    val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    if (store.getAsJsonArray("sessions")?.contains(JsonPrimitive(token)) != true) return null
    return store.getAsJsonArray("login_users")?.map { it.asJsonObject }?.firstOrNull { it.text("utoken") == token }
}

private fun StandInBackend.signedIn(request: StandInBackend.Request, answer: (JsonObject) -> StandInBackend.Reply) =
    mineUser(request)?.let(answer) ?: fail("请先登录")

/** Changes the fields sent (username, icon, sex, birthday, desc) of the signed-in user; answers the user. */
private fun StandInBackend.editUser(request: StandInBackend.Request): StandInBackend.Reply {
    val user = mineUser(request) ?: return fail("请先登录")
    val fields = listOf("username", "icon", "sex", "birthday", "desc").filter { it in request.query }
    if (fields.isEmpty()) return fail("没有要修改的内容")
    if (request.query["username"]?.isBlank() == true) return fail("昵称不能为空")
    if (request.query["sex"]?.let { it != "1" && it != "2" } == true) return fail("性别不正确")
    fields.forEach { user.addProperty(it, request.query[it]) }
    return ok(user.deepCopy())
}

/** Items a page; a page after the first is asked for with "page". */
private fun StandInBackend.paged(request: StandInBackend.Request, items: List<JsonElement>, listKey: String): JsonObject {
    val size = store.get("mine_page_size")?.asInt ?: 10
    val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    return JsonObject().apply {
        add(listKey, JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(it) } })
        addProperty("next_url", if (page * size < items.size) url("${request.path}?page=${page + 1}") else "")
    }
}

/** An article of "detail_articles" as a list item: its open info leads to its detail. */
private fun StandInBackend.listItem(pk: String): JsonObject? {
    val article = store.getAsJsonObject("detail_articles")?.getAsJsonObject(pk) ?: return null
    val video = article.has("video_info")
    return JsonObject().apply {
        addProperty("pk", pk)
        addProperty("title", article.text("title"))
        addProperty("author", article.text("author"))
        addProperty("datetime", article.text("datetime"))
        addProperty("item_type", if (video) "1_v" else "txt")
        article.get("video_info")?.let { add("video_info", it) }
        article.get("thumbnail_pics")?.let { add("thumbnail_pics", it) }
        val type = if (video) "video" else "article"
        add("open_info", JsonObject().apply {
            addProperty("type", type)
            add(type, JsonObject().apply {
                addProperty("pk", pk)
                addProperty("title", article.text("title"))
                addProperty("url", detailUrl(pk))
                addProperty("detail_info_url", detailUrl(pk))
            })
        })
    }
}

private fun StandInBackend.favPks(uid: String?) =
    list("detail_favs").filter { it.text("uid") == uid }.mapNotNull { it.text("pk") }.reversed().distinct()

private fun StandInBackend.historyPks(uid: String?) =
    list("detail_read_stats").filter { it.text("_uid") == uid }.mapNotNull { it.text("pk") }.reversed().distinct()

private fun StandInBackend.favList(user: JsonObject, request: StandInBackend.Request) =
    ok(paged(request, favPks(user.text("uid")).mapNotNull { listItem(it) }, "list"))

private fun StandInBackend.historyList(user: JsonObject, request: StandInBackend.Request) =
    ok(paged(request, historyPks(user.text("uid")).mapNotNull { listItem(it) }, "list"))

/** Removes the user's entries of [key] whose pk is one of the comma-joined "pk". */
private fun StandInBackend.removeOwn(key: String, uidKey: String, user: JsonObject, request: StandInBackend.Request): StandInBackend.Reply {
    val pks = request.query["pk"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    if (pks.isEmpty()) return fail("请选择要删除的内容")
    val entries = list(key)
    entries.filter { it.text(uidKey) == user.text("uid") && it.text("pk") in pks }.forEach { entries.remove(it) }
    return ok(JsonObject())
}

private fun StandInBackend.deleteFavs(user: JsonObject, request: StandInBackend.Request) = removeOwn("detail_favs", "uid", user, request)

private fun StandInBackend.deleteHistory(user: JsonObject, request: StandInBackend.Request) =
    removeOwn("detail_read_stats", "_uid", user, request)

/** The page that shows the favourites (history) found for "keyword". */
private fun StandInBackend.searchPage(request: StandInBackend.Request, kind: String): StandInBackend.Reply {
    val keyword = request.query["keyword"]?.trim()
    if (keyword.isNullOrEmpty()) return fail("请输入搜索内容")
    return ok(JsonObject().apply {
        addProperty("list_url", url("/files/mine_search.html?kind=$kind&keyword=${java.net.URLEncoder.encode(keyword, "UTF-8")}"))
    })
}

/** The comments the user wrote ([who] "author") or that answer the user ([who] "reply_author"), newest first. */
private fun StandInBackend.myComments(user: JsonObject, request: StandInBackend.Request, who: String): StandInBackend.Reply {
    val uid = user.text("uid")
    val comments = list("detail_comments").map { it.asJsonObject }.filter { it.get(who).text("uid") == uid }.reversed()
    val items = comments.map { comment ->
        comment.deepCopy().apply { comment.text("news_pk")?.let { listItem(it) }?.let { add("item_list", it) } }
    }
    return ok(paged(request, items, "comments").apply { addProperty("count", comments.size.toString()) })
}

private fun StandInBackend.deleteMyComment(user: JsonObject, request: StandInBackend.Request): StandInBackend.Reply {
    val comments = list("detail_comments")
    val comment = comments.firstOrNull { it.text("pk") == request.query["comment_id"] } ?: return fail("评论不存在或已删除")
    if (comment.asJsonObject.get("author").text("uid") != user.text("uid")) return fail("只能删除自己的评论")
    comments.filter { it.text("pk") == comment.text("pk") || it.text("main_pk") == comment.text("pk") }.forEach { comments.remove(it) }
    return ok(JsonObject())
}

private fun StandInBackend.likedList(user: JsonObject, request: StandInBackend.Request): StandInBackend.Reply {
    val pks = list("detail_likes").filter { it.text("uid") == user.text("uid") && it.text("kind") == "article" }
        .mapNotNull { it.text("pk") }.reversed().distinct()
    return ok(paged(request, pks.mapNotNull { listItem(it) }, "list"))
}

/** The user's unread messages, counted by kind. */
private fun StandInBackend.msgCount(user: JsonObject): StandInBackend.Reply {
    val unread = list("mine_messages").filter { it.text("uid") == user.text("uid") && it.text("read") != "true" }
    val sys = unread.count { it.text("kind") == "sys" }
    val relateMe = unread.count { it.text("kind") == "relate_me" }
    return ok(JsonObject().apply {
        addProperty("s_key", "u${user.text("uid")}")
        addProperty("total_count", (sys + relateMe).toString())
        addProperty("message_count", (sys + relateMe).toString())
        addProperty("sysmsg_count", sys.toString())
        addProperty("relateme_count", relateMe.toString())
    })
}

/** A user's page: the header with follow counts and the relation to the signed-in user, the user's comments as the feed. */
private fun StandInBackend.personalFeed(request: StandInBackend.Request): StandInBackend.Reply {
    val uid = request.query["orther_user_uid"]?.takeIf { it.isNotBlank() } ?: mineUser(request)?.text("uid")
    val users = store.getAsJsonArray("login_users")?.map { it.asJsonObject }.orEmpty()
    val user = users.firstOrNull { it.text("uid") == uid } ?: return fail("用户不存在")
    val follows = store.getAsJsonObject("subs_follows") ?: JsonObject()
    val tokenOf = { u: JsonObject -> u.text("utoken") }
    val following = tokenOf(user)?.let { follows.getAsJsonArray(it) }?.map { it.asString }.orEmpty()
    val fans = users.filter { other -> tokenOf(other)?.let { follows.getAsJsonArray(it) }?.any { it.asString == uid } == true }
    val me = mineUser(request)
    val iFollow = me != null && fans.any { it === me }
    val heFollows = me != null && me.text("uid") in following
    val comments = list("detail_comments").map { it.asJsonObject }.filter { it.get("author").text("uid") == uid }.reversed()
    val items = comments.mapNotNull { comment ->
        val item = comment.text("news_pk")?.let { listItem(it) } ?: return@mapNotNull null
        JsonObject().apply {
            addProperty("pk", comment.text("pk"))
            addProperty("datetime", "${comment.text("date")} ${comment.text("time")}")
            add("action_info", JsonObject().apply {
                addProperty("type", "comment")
                addProperty("text", "评论了")
                addProperty("content", comment.text("content"))
                add("detail_info", JsonObject().apply {
                    addProperty("uid", "")
                    addProperty("author", item.text("author"))
                    addProperty("title", item.text("title"))
                    addProperty("content", item.text("title"))
                })
            })
            add("open_info", item.get("open_info"))
        }
    }
    return ok(paged(request, items, "list").apply {
        add("author_info", JsonObject().apply {
            addProperty("uid", uid)
            addProperty("name", user.text("username"))
            addProperty("icon", user.text("icon"))
            addProperty("desc", user.text("desc"))
            addProperty("follow_relation", if (iFollow && heFollows) "3" else if (iFollow) "2" else if (heFollows) "1" else "0")
            addProperty("follow_url", url("/members/follow"))
            addProperty("unfollow_url", url("/members/unfollow"))
            addProperty("show_stat", "1")
            add("datas", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("title", "关注"); addProperty("count", following.size.toString()); addProperty("type", "follows")
                    addProperty("list_url", url("/members/list?type=follows"))
                })
                add(JsonObject().apply {
                    addProperty("title", "粉丝"); addProperty("count", fans.size.toString()); addProperty("type", "fans")
                    addProperty("list_url", url("/members/list?type=fans"))
                })
            })
        })
    })
}

/** Keeps a feedback: content and contact are required. */
private fun StandInBackend.feedback(user: JsonObject, request: StandInBackend.Request): StandInBackend.Reply {
    val content = request.query["content"]?.trim()
    val contact = request.query["contact_details"]?.trim()
    if (content.isNullOrEmpty() || contact.isNullOrEmpty()) return fail("请填写反馈内容和联系方式")
    list("mine_feedback").add(JsonObject().apply {
        addProperty("uid", user.text("uid"))
        addProperty("content", content)
        addProperty("contact_details", contact)
        addProperty("medias_info", request.query["medias_info"])
    })
    return ok(JsonObject())
}
