// Stand-in backend (see StandInBackend.kt): the routes of subscriptions, members, the interest tab and discussion circles.
//
// Store: "subs_groups" [{pk, title, type, sons: [block]}] (the news blocks one can subscribe to),
// "subs_discussions" [circle] (the discussion circles), "subs_user" {token: {"news": [pk], "discussion": [pk]}}
// (what each signed-in user subscribed, newest last), "subs_carousel" (the banner over "my subscriptions"),
// "discussion_posts" [post] (newest first; publish appends), "subs_members" [member], "subs_follows" {token: [uid]}.
// A block, circle or post may carry its own open_info; the addresses to (un)subscribe, like or follow are added here.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandInBackend.subscriptionRoutes(): List<StandInBackend.Route> = listOf(
    StandInBackend.Route("user_sub_list_url", "/subs/user_list") { userSubscriptions(it, NEWS) },
    StandInBackend.Route("discussion_user_sub_list", "/discussion/user_list") { userSubscriptions(it, DISCUSSION) },
    StandInBackend.Route("sub_block_list_url", "/subs/block_list") { ok(JsonObject().apply { add("groups", subscriptionGroups()) }) },
    StandInBackend.Route("discussion_list", "/discussion/list") { ok(JsonObject().apply { add("groups", discussionGroups()) }) },
    StandInBackend.Route(null, "/subs/subscribe") { changeSubscription(it, true) },
    StandInBackend.Route(null, "/subs/unsubscribe") { changeSubscription(it, false) },
    StandInBackend.Route("del_user_sub_url", "/subs/delete") { changeSubscription(it, false) },
    StandInBackend.Route("square_post_list_url", "/discussion/square_posts") { postPage(it, null) },
    StandInBackend.Route("discussion_post_list_url", "/discussion/posts") { postPage(it, it.query["dis_id"]) },
    StandInBackend.Route("discussion_tab_list_url", "/discussion/tabs") { discussionTabs(it) },
    StandInBackend.Route(null, "/discussion/stat") { record("discussion_stats", it) },
    StandInBackend.Route(null, "/members/list") { memberPage(it) },
    StandInBackend.Route(null, "/members/follow") { changeFollow(it, true) },
    StandInBackend.Route(null, "/members/unfollow") { changeFollow(it, false) },
)

private const val NEWS = "news"
private const val DISCUSSION = "discussion"
private const val PAGE_SIZE = 10

/** The signed-in user's session token, or null when the request carries no known one. */
internal fun StandInBackend.sessionOf(request: StandInBackend.Request): String? {
    val token = request.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    return token.takeIf { store.getAsJsonArray("sessions")?.any { it.asString == token } == true }
}

private fun StandInBackend.array(key: String): JsonArray = store.getAsJsonArray(key) ?: JsonArray()

/** The pks [token] subscribed to of [type], kept in the store. */
private fun StandInBackend.subscribedPks(token: String, type: String): JsonArray {
    val users = store.getAsJsonObject("subs_user") ?: JsonObject().also { store.add("subs_user", it) }
    val user = users.getAsJsonObject(token) ?: JsonObject().also { users.add(token, it) }
    return user.getAsJsonArray(type) ?: JsonArray().also { user.add(type, it) }
}

private fun blocks(store: JsonObject): List<JsonObject> =
    store.getAsJsonArray("subs_groups")?.flatMap { it.asJsonObject.getAsJsonArray("sons")?.map { s -> s.asJsonObject } ?: emptyList() }
        ?: emptyList()

/**
 * A block or circle [pk] as the app reads a SubscriptionItemModel (also a DiscussionIntroInfoModel): with
 * the addresses that subscribe to it and unsubscribe from it, and its open_info. Null for an unknown pk.
 */
internal fun StandInBackend.subscriptionItem(pk: String): JsonObject? {
    blocks(store).firstOrNull { it.get("pk")?.asString == pk }?.let { return item(it, NEWS) }
    return array("subs_discussions").map { it.asJsonObject }.firstOrNull { it.get("pk")?.asString == pk }?.let { item(it, DISCUSSION) }
}

private fun StandInBackend.item(source: JsonObject, type: String): JsonObject = source.deepCopy().apply {
    val pk = get("pk").asString
    val title = get("title")?.asString
    val pic = get("pic")?.asString
    addProperty("subscribe_url", url("/subs/subscribe?type=$type&block_id=$pk"))
    addProperty("unsubscribe_url", url("/subs/unsubscribe?type=$type&block_id=$pk"))
    if (type == NEWS && !has("open_info")) {
        add("open_info", JsonObject().apply {
            addProperty("type", "block")
            add("block", JsonObject().apply {
                addProperty("pk", pk)
                addProperty("title", title)
                addProperty("block_api", url("/news/list?block=$pk")) // main's news list of the block
            })
        })
    }
    if (type == DISCUSSION && !has("open_info")) {
        add("open_info", JsonObject().apply {
            addProperty("type", "discussion")
            add("discussion", JsonObject().apply {
                addProperty("discussion_id", pk)
                addProperty("title", title)
                addProperty("pic", pic)
                addProperty("discussion_api", url("/discussion/posts?dis_id=$pk"))
            })
        })
    }
}

private fun StandInBackend.subscriptionGroups(): JsonArray = JsonArray().apply {
    array("subs_groups").forEach { group ->
        add(group.asJsonObject.deepCopy().apply {
            add("sons", JsonArray().apply { getAsJsonArray("sons")?.forEach { add(item(it.asJsonObject, NEWS)) } })
        })
    }
}

/** The circles as one group of the "all" list. */
private fun StandInBackend.discussionGroups(): JsonArray = JsonArray().apply {
    add(JsonObject().apply {
        addProperty("pk", DISCUSSION)
        addProperty("title", "全部")
        addProperty("type", DISCUSSION)
        add("sons", JsonArray().apply { array("subs_discussions").forEach { add(item(it.asJsonObject, DISCUSSION)) } })
    })
}

/** The user's subscriptions of [type] in the order subscribed, with the banner over them. */
private fun StandInBackend.userSubscriptions(request: StandInBackend.Request, type: String): StandInBackend.Reply {
    val token = sessionOf(request) ?: return fail("请先登录")
    val list = JsonArray().apply { subscribedPks(token, type).forEach { pk -> subscriptionItem(pk.asString)?.let { add(it) } } }
    return ok(JsonObject().apply {
        add("list", list)
        store.get("subs_carousel")?.takeIf { type == NEWS }?.let { add("carousel", it) }
        add("info", JsonObject().apply { addProperty("skey", token) })
    })
}

/** Subscribes to or unsubscribes from each block of block_id (a pk, or pks joined by commas). */
private fun StandInBackend.changeSubscription(request: StandInBackend.Request, subscribe: Boolean): StandInBackend.Reply {
    val token = sessionOf(request) ?: return fail("请先登录")
    val pks = request.query["block_id"]?.split(',')?.filter { it.isNotBlank() }.orEmpty()
    if (pks.isEmpty()) return fail("没有选择订阅")
    val unknown = pks.firstOrNull { subscriptionItem(it) == null }
    if (unknown != null) return fail("订阅不存在")
    pks.forEach { pk ->
        val type = request.query["type"] ?: if (blocks(store).any { it.get("pk")?.asString == pk }) NEWS else DISCUSSION
        val list = subscribedPks(token, type)
        list.remove(com.google.gson.JsonPrimitive(pk))
        if (subscribe) list.add(pk)
    }
    return ok(JsonObject())
}

/** A page of posts (of circle [disId], or of all circles for the square), newest first; page= counts from 1. */
private fun StandInBackend.postPage(request: StandInBackend.Request, disId: String?): StandInBackend.Reply {
    val token = sessionOf(request)
    val posts = array("discussion_posts").map { it.asJsonObject }
        .filter { disId == null || it.get("discussion_id")?.asString == disId }
    val page = request.query["page"]?.toIntOrNull() ?: 1
    val shown = posts.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
    val followed = token?.let { store.getAsJsonObject("subs_follows")?.getAsJsonArray(it) }
    return ok(JsonObject().apply {
        add("list", JsonArray().apply { shown.forEach { add(post(it, followed)) } })
        if (posts.size > page * PAGE_SIZE) {
            val base = if (disId == null) "/discussion/square_posts?" else "/discussion/posts?dis_id=$disId&"
            addProperty("next_url", url(base + "page=${page + 1}"))
        }
        if (disId != null && page == 1) subscriptionItem(disId)?.let { add("dis_info", it) }
        if (disId == null && page == 1) store.get("subs_activity")?.let { add("activity", it) }
    })
}

/** A post with its type ("dis_<most pictures>" or "dis_video"), its circle, its counts and the addresses that like, share and open it (detail's) and follow its author. */
private fun StandInBackend.post(source: JsonObject, followed: JsonArray?): JsonObject = source.deepCopy().apply {
    if (!has("item_type")) addProperty("item_type", if (has("video_info")) "dis_video" else "dis_9")
    val pk = get("pk").asString
    val likes = array("detail_likes").count { it.asJsonObject.get("pk")?.asString == pk && it.asJsonObject.get("kind")?.asString == "article" }
    addProperty("like_num", ((get("like_num")?.asString?.toIntOrNull() ?: 0) + likes).toString())
    addProperty("comment_num", array("detail_comments").count { it.asJsonObject.get("news_pk")?.asString == pk }.toString())
    val shares = array("detail_share_stats").count { it.asJsonObject.get("pk")?.asString == pk }
    addProperty("share_num", ((get("share_num")?.asString?.toIntOrNull() ?: 0) + shares).toString())
    val title = get("title")?.asString
    if (!has("share_info")) add("share_info", JsonObject().apply { // shares are counted by detail's share statistics
        addProperty("stat_url", url("/detail/share_stat?pk=$pk"))
        add("default_share", JsonObject().apply { addProperty("title", title); addProperty("link", detailUrl(pk)) })
    })
    if (!has("stat_urls")) add("stat_urls", JsonObject().apply { // shown and clicked posts are kept in "discussion_stats"
        add("show_stat_urls", JsonArray().apply { add(url("/discussion/stat?kind=show&pk=$pk")) })
        add("click_stat_urls", JsonArray().apply { add(url("/discussion/stat?kind=click&pk=$pk")) })
    })
    addProperty("like_api", url("/detail/like?pk=$pk"))
    addProperty("unlike_api", url("/detail/unlike?pk=$pk"))
    if (!has("open_info")) add("open_info", JsonObject().apply {
        addProperty("type", "post")
        add("post", JsonObject().apply { addProperty("pk", pk); addProperty("url", detailUrl(pk)); addProperty("detail_info_url", detailUrl(pk)) })
    })
    get("author_uid")?.asString?.let { uid ->
        addProperty("follow_relation", if (followed?.any { it.asString == uid } == true) "2" else "0")
        addProperty("follow_url", url("/members/follow?follow_uid=$uid")) // a post's follow sends no uid of its own
        addProperty("unfollow_url", url("/members/unfollow?follow_uid=$uid"))
    }
    get("discussion_id")?.asString?.let { dis -> if (!has("discussion")) subscriptionItem(dis)?.let { add("discussion", it) } }
}

private fun StandInBackend.discussionTabs(request: StandInBackend.Request): StandInBackend.Reply {
    val disId = request.query["dis_id"] ?: return fail("no dis_id")
    val circle = subscriptionItem(disId) ?: return fail("讨论区不存在")
    return ok(JsonObject().apply {
        add("list", JsonArray().apply {
            add(JsonObject().apply { addProperty("pk", disId); addProperty("title", "全部"); addProperty("tab_value", "") })
        })
        add("dis", circle)
    })
}

/**
 * A page of members with the signed-in user's follow relation to each: type=follows those the user follow_uid
 * (else the signed-in user) follows, type=fans those who follow that user, no type all members. Members are
 * the signed-in users ("login_users": uid, username, icon, desc, utoken) and "subs_members" (uid, name, icon, desc).
 */
private fun StandInBackend.memberPage(request: StandInBackend.Request): StandInBackend.Reply {
    val token = sessionOf(request)
    val follows = store.getAsJsonObject("subs_follows") ?: JsonObject()
    val users = array("login_users").map { it.asJsonObject }
    val tokenOfUid = { uid: String? -> users.firstOrNull { it.get("uid")?.asString == uid }?.get("utoken")?.asString }
    val followingOf = { t: String? -> t?.let { follows.getAsJsonArray(it) }?.map { it.asString }.orEmpty() }
    val me = users.firstOrNull { it.get("utoken")?.asString == token }?.get("uid")?.asString
    val whose = request.query["follow_uid"]?.takeIf { it.isNotBlank() } ?: me
    val members = users.map { u ->
        JsonObject().apply { listOf("uid" to "uid", "name" to "username", "icon" to "icon", "desc" to "desc").forEach { (k, from) -> add(k, u.get(from)) } }
    } + array("subs_members").map { it.asJsonObject }
    val shown = members.filter { m ->
        val uid = m.get("uid").asString
        when (request.query["type"]) {
            "follows" -> uid in followingOf(tokenOfUid(whose))
            "fans" -> whose != null && whose in followingOf(tokenOfUid(uid))
            else -> uid != me
        }
    }
    val page = request.query["page"]?.toIntOrNull() ?: 1
    return ok(JsonObject().apply {
        add("list", JsonArray().apply {
            shown.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { m ->
                val uid = m.get("uid").asString
                val iFollow = uid in followingOf(token)
                val heFollows = me != null && me in followingOf(tokenOfUid(uid))
                add(m.deepCopy().apply {
                    addProperty("follow_relation", if (iFollow && heFollows) "3" else if (iFollow) "2" else if (heFollows) "1" else "0")
                    addProperty("follow_url", url("/members/follow"))
                    addProperty("unfollow_url", url("/members/unfollow"))
                })
            }
        })
        if (shown.size > page * PAGE_SIZE) {
            val type = request.query["type"]?.let { "type=$it&" } ?: ""
            addProperty("next_url", url("/members/list?${type}page=${page + 1}"))
        }
    })
}

private fun StandInBackend.changeFollow(request: StandInBackend.Request, follow: Boolean): StandInBackend.Reply {
    val token = sessionOf(request) ?: return fail("请先登录")
    val uid = request.query["follow_uid"]?.takeIf { it.isNotBlank() } ?: return fail("没有选择用户")
    val follows = store.getAsJsonObject("subs_follows") ?: JsonObject().also { store.add("subs_follows", it) }
    val list = follows.getAsJsonArray(token) ?: JsonArray().also { follows.add(token, it) }
    list.remove(com.google.gson.JsonPrimitive(uid))
    if (follow) list.add(uid)
    return ok(JsonObject())
}
