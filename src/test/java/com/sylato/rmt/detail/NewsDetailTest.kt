/*
 * Opens detail pages against a backend whose store each test edits between steps. It checks the
 * header and paged comments, the error tip and its retry, likes and favourites behind sign-in,
 * deleting one's own post, subscribing to the author's channel, share statistics and video albums.
 * Most steps find a view by its text, tap it through find(...).clickable(), and then wait with
 * runUntil. The waits watch the visible texts, the backend's recorded requests or its store. This
 * way each check covers both what the screen shows and what the server received.
 */
package com.sylato.rmt.detail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.sylato.rmt.authorized.AuthorizedActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An article opened from a row: its detail, its comments page by page, the error tip. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailTest : DetailStandIn() {

    @Test
    fun anArticleShowsItsDetailAndItsCommentsPageByPageToTheEnd() {
        // With four comments, the first screen shows 评论4 but not 评论1. 评论1 only arrives with the
        // page 2 request.
        val backend = startBackend(articleData(comments = 4))
        val fragment = openArticle(backend)
        val list = fragment.binding.recyclerView
        runUntil { "评论4" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("公园改造完成", "本地新闻", "读者4")))
        // Scrolling to the last row is what asks for page 2.
        list.smoothScrollToPosition(fragment.adapter.itemCount - 1)
        runUntil { backend.requests.any { it.startsWith("/detail/comments?pk=a1&page=2") } }
        // Scrolls again on every retry, because the rows page 2 adds push the end further down
        // before the no-more row appears.
        runUntil { list.scrollToPosition(fragment.adapter.itemCount - 1); "没有更多了" in texts(list) }
        assertTrue("评论1" in texts(list))
        // A scroll past the end, once the no-more row shows, must not ask again: two comment
        // requests in all, for pages 1 and 2.
        list.smoothScrollToPosition(fragment.adapter.itemCount - 1)
        runUntil { !list.canScrollVertically(1) && list.scrollState == 0 }
        assertEquals(2, backend.requests.count { it.startsWith("/detail/comments") })
    }

    @Test
    fun aRefusedDetailShowsTheErrorTipAndATapLoadsItAgain() {
        val backend = startBackend(articleData())
        // No article is stored under pk gone, so the detail request is refused and the error tip
        // shows.
        val fragment = openArticle(backend, pk = "gone")
        val tip = fragment.binding.root
        runUntil { "服务器开小差了，请稍后重试" in texts(tip) }
        // Copies article a1 under the key gone, so the retry from the tip succeeds.
        backend.store.getAsJsonObject("detail_articles").add("gone", backend.store.getAsJsonObject("detail_articles")["a1"])
        // Tapping the tip requests the same pk again.
        find(tip, "服务器开小差了，请稍后重试")!!.clickable().performClick()
        runUntil { "公园改造完成" in texts(fragment.binding.recyclerView) }
        // Once the detail loads, the tip's text is no longer in the view.
        assertTrue("服务器开小差了，请稍后重试" !in texts(tip))
    }

    @Test
    fun aLikeSignedOutAsksForTheLoginFirstAndSignedInIsKept() {
        val backend = startBackend(articleData())
        val fragment = openArticle(backend)
        val list = fragment.binding.recyclerView
        runUntil { "点赞" in texts(list) }
        // Signed out, the like goes through the sign-in gate. The sign-in screen is started and no
        // like request is sent.
        find(list, "点赞")!!.clickable().performClick()
        var login: android.content.Intent? = null
        // Takes the first intent started anywhere in the application and keeps it for the check
        // below.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { login = it } != null }
        assertEquals(AuthorizedActivity::class.java.name, login!!.component!!.className)
        assertTrue(backend.requests.none { it.startsWith("/detail/like") })

        // After sign-in, the same button sends the like. The backend stores it under uid 7, the
        // signed-in user.
        signIn(backend)
        find(list, "点赞")!!.clickable().performClick()
        runUntil { "已赞" in texts(list) }
        assertEquals("7", backend.store.getAsJsonArray("detail_likes").single().asJsonObject["uid"].asString)
    }

    @Test
    fun aRefusedLikeIsNotShownAsLikedWhenTheArticleOpensAgain() {
        val backend = startBackend(articleData())
        signIn(backend)
        val list = openArticle(backend).binding.recyclerView
        runUntil { "点赞" in texts(list) }
        val articles = backend.store.getAsJsonObject("detail_articles")
        // With a1 removed, the backend refuses the like, while the opened page still shows the
        // article.
        val article = articles.remove("a1") // the backend refuses the like
        find(list, "点赞")!!.clickable().performClick()
        runUntil { backend.requests.any { it.startsWith("/detail/like") } }
        // Restored before the second open, so the detail loads again. Its like button must still
        // read 点赞 rather than 已赞.
        articles.add("a1", article)
        val again = openArticle(backend).binding.recyclerView
        runUntil { "公园改造完成" in texts(again) }
        assertTrue("点赞" in texts(again))
    }

    @Test
    fun aFavouriteIsKeptAndToldAndTheSecondTapTakesItBack() {
        val backend = startBackend(articleData())
        signIn(backend)
        val fragment = openArticle(backend)
        // The comment bar's buttons are tapped only after commentsHelper is set.
        runUntil { fragment.commentsHelper != null }
        fragment.commentEditBinding.bookmarkButton.performClick()
        // The first tap adds a1 to detail_favs and shows a toast. The second tap removes it,
        // leaving the array empty.
        runUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals("a1", backend.store.getAsJsonArray("detail_favs").single().asJsonObject["pk"].asString)
        fragment.commentEditBinding.bookmarkButton.performClick()
        runUntil { backend.store.getAsJsonArray("detail_favs").isEmpty }
    }

    @Test
    fun onesOwnPostIsDeletedFromThePageMenuAndTheListIsTold() {
        // The post's author has uid 7, the same uid the like test shows for the signed-in user.
        // That makes p1 the user's own post.
        val backend = startBackend(articleData(extra = """, "discussion_posts": [{"pk": "p1", "title": "我的帖子",
            "content": "帖子内容", "datetime": "2026-12-02 08:00:00", "author": {"uid": "7", "name": "我"}}]"""))
        signIn(backend)
        val deleted = mutableListOf<Any?>()
        // Collects every event on the post_list bus. The detail is opened with post_list as its
        // start receiver, so the deletion is reported there.
        common.bus.EventBus.get("post_list").observeForever { deleted.add(it) }
        val openInfo = """{"type": "post", "post": {"pk": "p1", "url": "${backend.baseUrl}/detail/news?pk=p1"}}"""
        val app = RuntimeEnvironment.getApplication()
        // Builds the opening intent from open info parsed by OpenInfoJsonAdapter, the way a row
        // would, instead of going through openArticle.
        val intent = com.sylato.rmt.utils.ContentOpenHelper.getOpenIntent(app, androidx.core.os.bundleOf(
            "p_open_info_entities" to com.sylato.rmt.repository.OpenInfoJsonAdapter().deserialize(
                com.google.gson.JsonParser.parseString(openInfo), null, null),
            "arg_start_receiver_id_key" to "post_list"))!!
        val activity = org.robolectric.Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().single()
        // The menu button appears only once the post has loaded.
        runUntil { fragment.binding.newsDetailMenuBtn.visibility == android.view.View.VISIBLE }
        fragment.binding.newsDetailMenuBtn.performClick()
        // Tapping the popup's content view triggers its action: here, deleting the post.
        fragment.tipPopupHelper.popupWindow!!.contentView.performClick()
        // Deleting finishes the page, empties discussion_posts and sends exactly one bus event.
        runUntil { activity.isFinishing }
        assertTrue(backend.store.getAsJsonArray("discussion_posts").isEmpty)
        assertEquals(1, deleted.size)
    }

    @Test
    fun theAuthorsChannelIsSubscribedAndOpenedFromTheDetail() {
        // Inserts subscription_pk b1 by rewriting the article's datetime field. It then drops the
        // JSON's closing brace to append subs_groups, so b1 resolves to the channel 时政.
        val backend = startBackend(articleData().replace("\"datetime\": \"2026-12-01 09:30:00\"", "\"datetime\": \"2026-12-01 09:30:00\", \"subscription_pk\": \"b1\"")
            .dropLast(1) + """, "subs_groups": [{"pk": "g1", "title": "频道", "sons": [{"pk": "b1", "title": "时政"}]}]}""")
        signIn(backend)
        launch() // the start loads the addresses of the user's subscriptions, read again after a change
        val list = openArticle(backend).binding.recyclerView
        runUntil { "时政" in texts(list) }
        // Subscribing stores b1 in the news list under token7 in subs_user.
        find(list, "订阅")!!.clickable().performClick()
        runUntil { "已订阅" in texts(list) }
        assertEquals("b1", backend.store.getAsJsonObject("subs_user").getAsJsonObject("token7").getAsJsonArray("news").single().asString)
        // Tapping the channel area opens BlockActivity.
        list.findViewById<android.view.View>(com.szpmc.rmt.R.id.newsDetailSubBg)!!.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.sylato.rmt.content.BlockActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun aShareSendsItsStatistics() {
        // Adds share_info, so the share sheet has a title and link to offer.
        val backend = startBackend(articleData().replace("\"datetime\": \"2026-12-01 09:30:00\"",
            "\"datetime\": \"2026-12-01 09:30:00\", \"share_info\": {\"default_share\": {\"title\": \"公园\", \"url\": \"https://example.org/a1\"}}"))
        val fragment = openArticle(backend)
        runUntil { fragment.commentsHelper != null }
        fragment.commentEditBinding.shareButton.performClick()
        // The share sheet is a dialog. The test waits until its copy-link item exists before
        // tapping it.
        runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "复制链接") } != null }
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "复制链接")!!.clickable().performClick()
        // Copying the link sends exactly one share statistic, for pk a1.
        runUntil { backend.store.getAsJsonArray("detail_share_stats")?.size() == 1 }
        assertEquals("a1", backend.store.getAsJsonArray("detail_share_stats").single().asJsonObject["pk"].asString)
    }

    @Test
    fun aVideoAlbumOpensAtItsFirstEpisode() {
        // Two episodes, v1 and v2, and an album al1 that lists them in that order.
        val backend = startBackend("""{"detail_articles": {
            "v1": {"title": "第一集", "author": "视频", "datetime": "2026-12-02 10:00:00", "video_info": {"url": "/files/none.mp4", "type": "mp4"}},
            "v2": {"title": "第二集", "author": "视频", "datetime": "2026-12-03 10:00:00", "video_info": {"url": "/files/none.mp4", "type": "mp4"}}},
            "detail_albums": {"al1": {"banner_txt": "视频专辑", "more_txt": "共两集", "list": ["v1", "v2"]}}}""")
        // Opened from open info of type video_album with the album's API address, instead of from
        // an article pk.
        val fragment = open("""{"type": "video_album", "video_album": {"pk": "al1", "video_album_api": "${backend.baseUrl}/detail/album?pk=al1"}}""")
        runUntil { texts(fragment.binding.recyclerView).containsAll(listOf("第一集", "视频专辑")) }
        assertEquals(android.view.View.VISIBLE, fragment.binding.videoPlayer.visibility)
        // The album opens at v1: its detail is requested and the video player is shown.
        assertTrue(backend.requests.any { it.startsWith("/detail/news?pk=v1") })
    }
}
