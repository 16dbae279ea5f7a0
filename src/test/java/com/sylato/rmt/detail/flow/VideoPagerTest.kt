/*
 * Drives the vertical video pager opened from a block's flow grid. playTappedVideo starts the
 * backend, builds the BlockActivity and taps the second video. It then builds VideoPagerActivity
 * from the intent the grid started and returns the resumed VerticalPlayerFragment. That call sets
 * the lateinit fields backend, pagerIntent, grid and pagerActivity, so each test calls it before
 * reading them. The page's overlay buttons, its comment dialog and its player are then checked
 * against the backend's store and request log; the dialog is a VideoCommentDialogFragment among
 * the page's children, with a nested one for a reply thread.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.detail.DetailStandIn
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import com.sylato.rmt.detail.clickable
import standin.backend.StandInBackend

/** The vertical pager's overlay of a video tapped in the flow grid: its comment dialog, like, subscribe, share sheet, avatar. */
@RunWith(RobolectricTestRunner::class)
class VideoPagerTest : DetailStandIn() {

    /**
     * This is the same flow row as VideoFlowTest's. playTappedVideo makes its relative detail URL
     * absolute.
     */
    private fun video(pk: String) = """{"pk": "$pk", "title": "视频$pk", "open_info": {"type": "video",
        "video": {"pk": "$pk", "title": "视频$pk", "detail_info_url": "/detail/news?pk=$pk", "show_type": "V"},
        "video_base_info": {"title": "视频$pk", "fill_type": "1", "video_info": {"pk": "$pk", "url": "/files/$pk.mp4", "show_type": "V"}}}}"""

    /**
     * The comment is always on v2. Its author uid defaults to "u" plus the pk, so comment("c1",
     * ...) is written by "uc1", and a non-empty main makes it a reply to that comment.
     */
    private fun comment(pk: String, text: String, uid: String = "u$pk", main: String = "") = """{"pk": "$pk", "news_pk": "v2",
        "main_pk": "$main", "content": "$text", "date": "2026-12-01", "time": "10:00", "author": {"uid": "$uid", "name": "读者$uid"}}"""

    /**
     * Only v1 and v2 have detail articles, whatever videos is. more is pasted after the comment
     * array inside the top-level object, so it has to start with a comma.
     */
    private fun data(comments: String = "", more: String = "", videos: Int = 2) = """{"main_news_blocks": {"vf": {"title": "视频", "show_type": "video_2cel",
        "list": [${(1..videos).joinToString { video("v$it") }}]}}, "detail_comment_page_size": 3,
        "detail_articles": {"v1": {"title": "视频v1"}, "v2": {"title": "视频v2", "author": "作者", "author_uid": "a9"}},
        "detail_comments": [$comments] $more}"""

    /**
     * These four are set by playTappedVideo, and reading any of them before it runs throws.
     */
    private lateinit var backend: StandInBackend
    private lateinit var pagerIntent: android.content.Intent
    private lateinit var grid: RecyclerView
    private lateinit var pagerActivity: VideoPagerActivity

    private fun FragmentActivity.find() = supportFragmentManager.fragments.filterIsInstance<VideoPagerFragment>().firstOrNull()

    /** From the block's flow grid, taps the second video (row 2, below the block's header): its page in the pager, its detail loaded. */
    private fun playTappedVideo(json: String, uid: String? = null): VerticalPlayerFragment {
        backend = startBackend(json)
        uid?.let { signIn(backend, it) }
        // video() leaves detail_info_url relative, so it is made absolute with the started
        // backend's URL before the grid loads it.
        backend.store.getAsJsonObject("main_news_blocks").getAsJsonObject("vf").getAsJsonArray("list").forEach {
            val video = it.asJsonObject.getAsJsonObject("open_info").getAsJsonObject("video")
            video.addProperty("detail_info_url", backend.url(video["detail_info_url"].asString))
        }
        val app = RuntimeEnvironment.getApplication()
        val block = OpenInfoModel(type = "block", openContentUrl = backend.url("/news/list?block=vf"))
        val args = Bundle().apply { putParcelable("p_open_info_entities", block) }
        val activity = Robolectric.buildActivity(BlockActivity::class.java, ContentOpenHelper.getOpenIntent(app, args)).setup().get()
        runUntil { activity.supportFragmentManager.fragments.filterIsInstance<VideoFlowFragment>().isNotEmpty() }
        grid = activity.supportFragmentManager.fragments.filterIsInstance<VideoFlowFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.listContentContainer)!!
        runUntil { (grid.adapter?.itemCount ?: 0) >= 2 }
        // Laying the grid out gives its rows view holders, which the tap below needs.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        // Adapter position 0 is the block's header, so position 2 is the second video, v2.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        pagerIntent = shadowOf(app).nextStartedActivity
        pagerActivity = Robolectric.buildActivity(VideoPagerActivity::class.java, pagerIntent).setup().get()
        // Among the pager's child fragments only the current page is resumed, so filtering on
        // isResumed picks the tapped video's page.
        val page = { pagerActivity.find()?.childFragmentManager?.fragments?.filterIsInstance<VerticalPlayerFragment>()?.firstOrNull { it.isResumed } }
        // The wait ends when the comment layer has a click listener, which the test takes as the
        // sign that the page's overlay is set up.
        runUntil { page()?.view?.findViewById<View>(R.id.videoPagerItemCommentLayer)?.hasOnClickListeners() == true }
        return page()!!
    }

    /**
     * The last VideoCommentDialogFragment among the page's children, or null before the first one
     * is opened.
     */
    private fun VerticalPlayerFragment.commentDialog() =
        childFragmentManager.fragments.filterIsInstance<VideoCommentDialogFragment>().lastOrNull()

    /** The texts of the comment dialog's rows, laid out as on a phone. */
    private fun rows(dialog: VideoCommentDialogFragment?): List<String> {
        // A dialog that is missing, or has no view, reads as no rows.
        val list = dialog?.view?.findViewById<RecyclerView>(R.id.newsDetailListUi) ?: return emptyList()
        // Exact 1080×1920 specs make the list lay out enough rows to be read. Each call
        // re-measures, undoing any other size set on the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    private fun VerticalPlayerFragment.openComments(): VideoCommentDialogFragment {
        requireView().requireViewById<View>(R.id.videoPagerItemCommentLayer).performClick()
        runUntil { commentDialog()?.view != null }
        return commentDialog()!!
    }

    @Test
    fun aTappedVideoOfTheFlowPlaysInTheVerticalPager() {
        val page = playTappedVideo(data())
        assertEquals(VideoPagerActivity::class.java.name, pagerIntent.component!!.className)
        // Position 1 is v2's index in the page list [v1, v2] handed to the pager.
        assertEquals(1, pagerIntent.getIntExtra("i_start_position_key", -1))
        val pages = pagerIntent.getParcelableArrayListExtra<Bundle>("pa_video_page_array_key")!!
        assertEquals(listOf("v1", "v2"), pages.map { it.getString("s_detail_pk_key") })
        // the pager shows the tapped video: its page prepares the video's source, its overlay loads the detail
        assertEquals("v2", page.requireArguments().getString("s_detail_pk_key"))
        // The overlay's detail request is found in the request log by its path and query.
        assertTrue("/detail/news?pk=v2" in backend.requests.joinToString())
        assertEquals(backend.url("/files/v2.mp4"), page.player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aPageTurnedInThePagerScrollsTheFlowToItsVideo() {
        playTappedVideo(data(videos = 10))
        // the ninth video stands in row 9 (the header is row 0), at the start of a line of the grid
        // laid out as on a phone, where the videos fill more than the screen
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        grid.measure(exactly(1080), exactly(1920)); grid.layout(0, 0, 1080, 1920)
        // setCurrentItem(8, false) jumps without animation to the ninth video, whose grid position
        // is 9 because of the header.
        pagerActivity.find()!!.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.videoPagerContainer).setCurrentItem(8, false)
        val layout = grid.layoutManager as androidx.recyclerview.widget.StaggeredGridLayoutManager
        // findLastCompletelyVisibleItemPositions gives one position per span. The flow has
        // followed the pager once 9 is among them.
        runUntil { 9 in layout.findLastCompletelyVisibleItemPositions(null) }
    }

    @Test
    fun theCommentButtonListsTheVideosCommentsPageByPage() {
        // Four comments are on v2 and one is on v1. With 3 a page, the first page holds 评论4 but
        // not 评论1, and 别的视频 belongs to v1, so it never shows.
        val page = playTappedVideo(data((1..4).joinToString { comment("c$it", "评论$it") } + ", " +
            """{"pk": "x1", "news_pk": "v1", "main_pk": "", "content": "别的视频", "author": {"uid": "u9", "name": "乙"}}"""))
        val dialog = page.openComments()
        runUntil { "评论4" in rows(dialog) }
        assertEquals(false, "别的视频" in rows(dialog))
        assertEquals(false, "评论1" in rows(dialog))
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.newsDetailListUi)
        // a phone shows a few rows: the list scrolls to its end
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 150)
        list.smoothScrollToPosition(dialog.adapter!!.itemCount - 1)
        runUntil { dialog.adapter!!.items.any { (it.getParcelable<com.sylato.rmt.repository.CommentModel>("p_comment_obj_key"))?.pk == "c1" } }
    }

    /** The dialog's row showing [text], once shown. */
    private fun VideoCommentDialogFragment.row(text: String): View {
        // The wait goes through rows, which also lays the list out, before the child whose texts
        // contain the text is picked.
        runUntil { text in rows(this) }
        val list = requireView().requireViewById<RecyclerView>(R.id.newsDetailListUi)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun aCommentWrittenInTheDialogIsKeptAndShown() {
        val page = playTappedVideo(data(comment("c1", "评论1")), uid = "7")
        val dialog = page.openComments()
        dialog.row("评论1")
        // The dialog's edit field opens an AppCommentDialog as a separate dialog, found through
        // ShadowDialog rather than among the fragments.
        dialog.requireView().requireViewById<View>(R.id.articleCommentEdit).performClick()
        runUntil { ShadowDialog.getLatestDialog() is com.sylato.rmt.detail.AppCommentDialog }
        val input = ShadowDialog.getLatestDialog() as com.sylato.rmt.detail.AppCommentDialog
        input.requireViewById<EditText>(R.id.commentEdit).setText("好看")
        input.commentButton.performClick()
        // Seeing 好看 in the dialog's rows confirms the list took the new comment, and the store's
        // last entry confirms it was kept.
        dialog.row("好看")
        assertEquals("好看", backend.store.getAsJsonArray("detail_comments").last().asJsonObject["content"].asString)
    }

    @Test
    fun aRowsMoreRepliesOpenItsThreadAndItsAvatarThePersonalPage() {
        val page = playTappedVideo(data(comment("c1", "评论1") + ", " + (1..4).joinToString { comment("r$it", "回复$it", main = "c1") }))
        val dialog = page.openComments()
        val row = dialog.row("评论1") as android.view.ViewGroup // its own "more" (its replies' rows hold one each)
        (0 until row.childCount).map { row.getChildAt(it) }.first { it.id == R.id.commentReplyMoreLayout }.performClick()
        // The replies open a nested VideoCommentDialogFragment among the first dialog's child
        // fragments.
        runUntil { dialog.childFragmentManager.fragments.filterIsInstance<VideoCommentDialogFragment>().any { it.view != null } }
        // 回复3 is in the first page of three whether the thread starts at r1 or at r4.
        dialog.childFragmentManager.fragments.filterIsInstance<VideoCommentDialogFragment>().first().row("回复3") // the thread's first page
        dialog.row("评论1").requireViewById<View>(R.id.authorIcon).performClick()
        // The avatar's started activity gets the author's uid, which comment("c1", ...) defaults
        // to "uc1".
        assertEquals("uc1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("args_uid"))
    }

    @Test
    fun aCommentIsLikedCopiedAndOnesOwnIsDeletedFromItsMenu() {
        // Signed in as "7", the user owns c2, while c1 belongs to uc1.
        val page = playTappedVideo(data(comment("c1", "评论1") + ", " + comment("c2", "评论2", uid = "7")), uid = "7")
        val dialog = page.openComments()
        dialog.row("评论1").requireViewById<View>(R.id.commentLikeBtn).performClick()
        runUntil { backend.store.getAsJsonArray("detail_likes")?.size() == 1 }
        dialog.row("评论1").requireViewById<View>(R.id.commentMenuBtn).performClick()
        tapInDialog("复制")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        // The clipboard is read inside runUntil, so the copy may land after the tap.
        runUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "评论1" }
        dialog.row("评论2").requireViewById<View>(R.id.commentMenuBtn).performClick()
        tapInDialog("删除")
        tapInDialog("确定")
        // Both the store and the dialog's rows must lose c2.
        runUntil { backend.store.getAsJsonArray("detail_comments").size() == 1 && "评论2" !in rows(dialog) }
    }

    @Test
    fun theOverlaysLikeIsKept() {
        val page = playTappedVideo(data(), uid = "7")
        val like = page.requireView().requireViewById<View>(R.id.videoPagerItemLikeLayer)
        // The like layer is tapped only after it has a click listener.
        runUntil { like.hasOnClickListeners() }
        like.performClick()
        // The video's like is stored under the video's own pk, v2.
        runUntil { backend.store.getAsJsonArray("detail_likes")?.any { it.asJsonObject["pk"].asString == "v2" } == true }
    }

    @Test
    fun theOverlaysSubscribeKeepsTheAuthorsChannelAndTheAvatarOpensIt() {
        // The more text adds a subscription group holding channel b1. v2's article is tied to b1
        // through subscription_pk, inserted after author_uid.
        val page = playTappedVideo(data(more = """, "subs_groups": [{"pk": "g1", "title": "要闻", "type": "news",
            "sons": [{"pk": "b1", "title": "时政"}]}]""").replace("\"author_uid\": \"a9\"", "\"author_uid\": \"a9\", \"subscription_pk\": \"b1\""), uid = "7")
        val button = page.requireView().requireViewById<View>(R.id.videoPagerItemSubBtn)
        runUntil { button.visibility == View.VISIBLE && button.hasOnClickListeners() }
        button.performClick()
        // The subscription is checked loosely: any subs_user content that names b1 passes.
        runUntil { backend.store.getAsJsonObject("subs_user")?.toString()?.contains("b1") == true }
        page.requireView().requireViewById<View>(R.id.videoPagerItemAvatarIv).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The avatar's tap is checked only by the class of the activity it starts.
        assertEquals(BlockActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theShareSheetKeepsTheFavouriteAndOpensTheReport() {
        val share = """"share_info": {"default_share": {"title": "视频v2", "desc": "", "link": "/files/v2.html", "img_url": ""}}"""
        // share_info is inserted into v2's article right after author_uid.
        val page = playTappedVideo(data().replace("\"author_uid\": \"a9\"", "\"author_uid\": \"a9\", $share"), uid = "7")
        val shareButton = page.requireView().requireViewById<View>(R.id.videoPagerItemShareLayer)
        shareButton.performClick()
        tapInDialog("收藏")
        runUntil { backend.store.getAsJsonArray("detail_favs")?.any { it.asJsonObject["pk"].asString == "v2" } == true }
        // The sheet is opened again for the report, after the favourite has been stored.
        shareButton.performClick()
        tapInDialog("举报")
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className ==
            com.sylato.rmt.webkit.BrowserActivity::class.java.name }
    }

    /**
     * This is the ExoPlayer behind the page's PlayerView; the !! fails the test if the view has no
     * player.
     */
    private fun VerticalPlayerFragment.player() =
        requireView().requireViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.videoPlayerView).player!!

    @Test
    fun aVideoThatFailsShowsTheErrorTextAndATapRetries() {
        val page = playTappedVideo(data()) // no video file on the server: the player fails
        val error = page.requireView().requireViewById<android.widget.TextView>(R.id.exo_error_message)
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.video_album_error_network), error.text.toString())
        // Requests for v2's file are counted before the tap, so the retry shows as a larger count.
        val before = backend.requests.count { it.startsWith("/files/v2.mp4") }
        error.performClick()
        runUntil { backend.requests.count { it.startsWith("/files/v2.mp4") } > before }
    }

    @Test
    fun onAMobileNetworkThePageWaitsForTheResumeButton() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val mobile = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(mobile).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
        // The active network is given cellular capabilities before the pager is built, so the page
        // sees a mobile network from the start.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, mobile)
        val page = playTappedVideo(data())
        val resume = page.requireView().requireViewById<View>(R.id.articleVideoResumeBtn)
        runUntil { resume.isShown }
        // On the mobile network the page holds the player paused until the resume button is
        // tapped.
        assertEquals(false, page.player().playWhenReady)
        resume.performClick()
        assertEquals(true, page.player().playWhenReady)
    }
}
