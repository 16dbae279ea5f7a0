// Stand-in backend (see StandInBackend.kt): the routes of video flow, vertical videos and live broadcasts.
// A live room is "live_rooms"[id] in the store; the app gets its addresses from the content (the open
// info's detail_info_url: /live/detail?id=...), and the room's answer names the others (status,
// comments, send, shops) on this server. Comments are kept under "live_comments"[id], shops under
// "live_shops"[id] (the clicks on them and on the shop entrance under "live_shop_clicks"), reminders
// under "live_reminders"[id] (the session tokens of the users who set one).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandInBackend.videoLiveRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route(null, "/live/detail") { request -> liveRoom(request)?.let { ok(liveData(it.first, it.second, request)) } ?: fail("直播不存在") },
    StandInBackend.Route(null, "/live/status") { request -> liveRoom(request)?.let { ok(liveStatus(it.first, it.second, request)) } ?: fail("直播不存在") },
    StandInBackend.Route(null, "/live/comments") { liveComments(it) },
    StandInBackend.Route(null, "/live/send_comment") { sendLiveComment(it) },
    StandInBackend.Route(null, "/live/shops") { request ->
        liveRoom(request)?.let { (id, _) -> ok(liveShops(id)) } ?: fail("直播不存在")
    },
    StandInBackend.Route(null, "/live/shop_click") { record("live_shop_clicks", it) },
)

/** How many comments the first read of a room gives (the newest ones); earlier ones come page by page. */
private const val LIVE_COMMENT_PAGE = 20

private fun StandInBackend.liveRoom(request: StandInBackend.Request): Pair<String, JsonObject>? {
    val id = request.query["id"] ?: return null
    return store.getAsJsonObject("live_rooms")?.getAsJsonObject(id)?.let { id to it }
}

private fun StandInBackend.liveList(key: String, id: String): JsonArray =
    store.getAsJsonObject(key)?.getAsJsonArray(id) ?: JsonArray().also { list ->
        (store.getAsJsonObject(key) ?: JsonObject().also { store.add(key, it) }).add(id, list)
    }

/** The room's shops as stored, each with the address its click statistic goes to. */
private fun StandInBackend.liveShops(id: String) = JsonArray().apply {
    liveList("live_shops", id).forEach { shop ->
        add(shop.deepCopy().asJsonObject.apply { addProperty("stat_click_url", url("/live/shop_click?id=$id&shop=${shop.asJsonObject["id"]?.asString}")) })
    }
}

/** The session token (Authorization) when the store knows it, else null. */
private fun StandInBackend.liveSession(request: StandInBackend.Request): String? {
    val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    return token.takeIf { store.getAsJsonArray("sessions")?.any { it.asString == token } == true }
}

/** The signed-in user's id: the _uid sent with a known session, else null. */
private fun StandInBackend.liveUser(request: StandInBackend.Request): String? =
    request.query["_uid"]?.takeIf { liveSession(request) != null && it.isNotEmpty() }

/** The room as stored, with the addresses of its status, comments and shops on this server. */
private fun StandInBackend.liveData(id: String, room: JsonObject, request: StandInBackend.Request) = room.deepCopy().apply {
    addProperty("detail_url", url("/live/status?id=$id"))
    add("detail_info", liveStatus(id, room, request))
    (getAsJsonObject("comment") ?: JsonObject().also { add("comment", it) }).apply {
        addProperty("api_url", url("/live/comments?id=$id"))
        addProperty("comment_url", url("/live/send_comment?id=$id"))
    }
    if (store.getAsJsonObject("live_shops")?.has(id) == true) {
        add("shop_goods", JsonObject().apply {
            addProperty("api_url", url("/live/shops?id=$id"))
            addProperty("stat_click_url", url("/live/shop_click?id=$id"))
            addProperty("refresh_time", "10")
        })
    }
    getAsJsonArray("tab")?.forEach { tab ->
        tab.asJsonObject.addProperty("api_url", url("/live/comments?id=$id&tab=${tab.asJsonObject["type"].asString}"))
        tab.asJsonObject.addProperty("comment_url", url("/live/send_comment?id=$id"))
    }
}

/** The room's status; its reminder can be set ("is_able" Y) unless this user has set one. */
private fun StandInBackend.liveStatus(id: String, room: JsonObject, request: StandInBackend.Request): JsonObject =
    (room.getAsJsonObject("detail_info") ?: JsonObject()).deepCopy().apply {
        getAsJsonObject("subscribe_info")?.let { info ->
            val session = liveSession(request)
            val reminded = session != null && liveList("live_reminders", id).any { it.asString == session }
            info.addProperty("is_able", if (reminded) "N" else "Y")
        }
    }

/**
 * The room's comments: the newest page, or those after index "after" (the polling's next_url), or the
 * page before index "before" (pre_url, earlier comments, newest first: the app puts them back in order).
 */
private fun StandInBackend.liveComments(request: StandInBackend.Request): StandInBackend.Reply {
    val (id, _) = liveRoom(request) ?: return fail("直播不存在")
    val all = liveList("live_comments", id)
    val after = request.query["after"]?.toIntOrNull()
    val before = request.query["before"]?.toIntOrNull()
    val range = when {
        after != null -> after.coerceAtMost(all.size() ) until all.size()
        before != null -> (before - LIVE_COMMENT_PAGE).coerceAtLeast(0) until before.coerceAtMost(all.size())
        else -> (all.size() - LIVE_COMMENT_PAGE).coerceAtLeast(0) until all.size()
    }
    val page = JsonArray().apply { (if (before != null) range.reversed() else range).forEach { add(all[it]) } }
    return ok(JsonObject().apply {
        add("info", JsonObject().apply {
            addProperty("next_url", url("/live/comments?id=$id&after=${all.size()}"))
            if (after == null && range.first > 0) addProperty("pre_url", url("/live/comments?id=$id&before=${range.first}"))
        })
        add("comments", page)
    })
}

/** A signed-in user's comment is kept at the end of the room's comments. */
private fun StandInBackend.sendLiveComment(request: StandInBackend.Request): StandInBackend.Reply {
    val (id, _) = liveRoom(request) ?: return fail("直播不存在")
    val user = liveUser(request) ?: return fail("请先登录")
    val text = request.query["comment"]?.trim().orEmpty()
    if (text.isEmpty()) return fail("评论内容不能为空")
    val comments = liveList("live_comments", id)
    val commentId = "c${comments.size() + 1}"
    comments.add(JsonObject().apply {
        addProperty("comment_id", commentId)
        addProperty("comment", text)
        addProperty("comment_type", "user")
        addProperty("time", (System.currentTimeMillis() / 1000).toString())
        add("author", JsonObject().apply {
            addProperty("uid", user)
            addProperty("name", store.getAsJsonObject("users")?.getAsJsonObject(user)?.get("name")?.asString ?: "用户$user")
            addProperty("icon", "")
        })
    })
    return ok(JsonObject().apply { addProperty("comment_id", commentId) })
}
