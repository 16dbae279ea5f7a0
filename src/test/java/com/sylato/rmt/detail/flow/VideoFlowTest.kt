/*
 * Checks video playback reached outside the detail page. It covers a video link played full screen
 * in VideoActivity, and the block flow grid of VideoFlowFragment with its paging and pull refresh.
 * The grid's loaded count is read from the fragment's viewModel.videoPageList. The backend's
 * request log shows whether a page was asked for.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import app.log2.VideoFormat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A block whose list is a video flow: the grid's paging and refresh; a video link in the full-screen player. (A tapped video: VideoPagerTest.) */
@RunWith(RobolectricTestRunner::class)
class VideoFlowTest : StandInStart() {

    /**
     * A flow row whose open info is a video. Its detail URL and file path are relative to the
     * backend.
     */
    private fun video(pk: String) = """{"pk": "$pk", "title": "视频$pk", "open_info": {"type": "video",
        "video": {"pk": "$pk", "title": "视频$pk", "detail_info_url": "/detail/news?pk=$pk", "show_type": "V"},
        "video_base_info": {"title": "视频$pk", "fill_type": "1", "video_info": {"pk": "$pk", "url": "/files/$pk.mp4", "show_type": "V"}}}}"""

    /**
     * Three videos at 2 a page: the first page holds v1 and v2, the second only v3.
     */
    private val flow = """{"main_news_page_size": 2, "main_news_blocks": {"vf": {"title": "视频", "show_type": "video_2cel",
        "list": [${video("v1")}, ${video("v2")}, ${video("v3")}]}},
        "detail_articles": {"v1": {"title": "视频v1"}, "v2": {"title": "视频v2"}, "v3": {"title": "视频v3"}}}"""

    private fun <T> FragmentActivity.find(type: Class<T>): T? = supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    @Test
    fun aVideoLinkPlaysInTheFullScreenPlayer() {
        val backend = startBackend("{}")
        val app = RuntimeEnvironment.getApplication()
        val uri = android.net.Uri.parse(backend.url("/files/v1.mp4"))
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get() // the post list's activity
        com.sylato.rmt.interest.VideoActivity.start(host, uri, VideoFormat.MP4, null, "作者")
        // The started intent is taken from Robolectric's record and used to build VideoActivity.
        val intent = shadowOf(app).nextStartedActivity!!
        val activity = Robolectric.buildActivity(com.sylato.rmt.interest.VideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<com.google.android.exoplayer2.ui.PlayerView>(com.szpmc.rmt.R.id.videoPlayerView)!!.player!!
        assertEquals(uri, player.currentMediaItem!!.localConfiguration!!.uri)
        // The player is given the link itself and set to play at once.
        assertEquals(true, player.playWhenReady)
    }

    @Test
    fun theGridLoadsTheNextPageAtItsBottomAndAPullRefreshesIt() {
        val backend = startBackend(flow)
        val app = RuntimeEnvironment.getApplication()
        val block = OpenInfoModel(type = "block", openContentUrl = backend.url("/news/list?block=vf"))
        val args = Bundle().apply { putParcelable("p_open_info_entities", block) }
        val activity = Robolectric.buildActivity(BlockActivity::class.java, ContentOpenHelper.getOpenIntent(app, args)).setup().get()
        runUntil { activity.find(VideoFlowFragment::class.java)?.view != null }
        val flowFragment = activity.find(VideoFlowFragment::class.java)!!
        val grid = flowFragment.requireView().findViewById<RecyclerView>(com.szpmc.rmt.R.id.listContentContainer)!!
        val shown = { flowFragment.viewModel.videoPageList.size }
        // The first page brings in 2 of the 3 videos.
        runUntil { shown() == 2 }
        // A phone-sized layout lets scrollBy reach the grid's bottom, which asks for the next
        // page.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.scrollBy(0, 5000)
        runUntil { shown() == 3 }
        // the last page: no further request
        val pages = backend.requests.count { it.startsWith("/news/list") }
        grid.scrollBy(0, 5000)
        // Idling the main looper for a second gives any late load request time to be sent before
        // the count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(pages, backend.requests.count { it.startsWith("/news/list") })
        // a new video on the server shows after a pull
        backend.store.getAsJsonObject("main_news_blocks").getAsJsonObject("vf").getAsJsonArray("list")
            .add(JsonParser.parseString(video("v4")))
        val swipe = flowFragment.requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.szpmc.rmt.R.id.swipeRefresh)
        // SwipeRefreshLayout offers no public call that fires its listener. The private mListener
        // field is therefore read and called as a pull would.
        org.robolectric.util.ReflectionHelpers.getField<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // After the refresh the list starts again from the first page, showing 2 of the now 4
        // videos, with the spinner stopped.
        runUntil { backend.requests.count { it.startsWith("/news/list") } > pages && shown() == 2 && !swipe.isRefreshing }
    }
}
