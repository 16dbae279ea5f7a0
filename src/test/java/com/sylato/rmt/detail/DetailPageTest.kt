/*
 * Checks the parts of NewsDetailFragment outside the article body and the comment rows: the bottom
 * comment bar, the page menu's popup, the album picker dialog and the fragment's video and audio
 * players. Articles come either from articleData, edited by string replacement, or from the videos
 * helper, and are opened through open or openArticle. Player checks read the ExoPlayer held by the
 * fragment's observers: its current media item's URI, playWhenReady and volume.
 */
package com.sylato.rmt.detail

import android.content.pm.ActivityInfo
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.szpmc.rmt.R
import com.sylato.rmt.webkit.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The detail page around its content: the bottom bar, the page menu, the album picker, the page's own players. */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest : DetailStandIn() {

    /**
     * Each entry is keyed by its pk and points its video at /files/<pk>.mp4 on the backend. For
     * example, videos("v1", "v2") yields two comma-joined entries for detail_articles.
     */
    private fun videos(vararg pks: String) = pks.joinToString {
        """"$it": {"title": "视频$it", "author": "视频", "datetime": "2026-12-02 10:00:00", "video_info": {"url": "/files/$it.mp4", "type": "mp4"}}"""
    }

    /**
     * With no current media item the chain is null and its toString gives "null", so comparisons
     * fail instead of throwing.
     */
    private fun mediaUri(player: com.google.android.exoplayer2.Player) = player.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun theBottomBarCountsTheCommentsAndJumpsToThemAndBack() {
        // a long title fills the screen, so the comments start below it
        val backend = startBackend(articleData(comments = 2).replace("公园改造完成", "公园改造完成" + "\\n第一段".repeat(60)))
        val fragment = openArticle(backend)
        val bar = fragment.commentEditBinding
        runUntil { bar.commentCountView.visibility == View.VISIBLE }
        assertEquals("2", bar.commentCountView.text.toString())
        val list = fragment.binding.recyclerView
        val manager = list.layoutManager as LinearLayoutManager
        // This is the index of the first comment-area item (ui type 3), which the first tap must
        // bring fully into view.
        val commentArea = fragment.adapter.items.indexOfFirst { it.getInt("i_item_ui_type_key") == 3 }
        bar.commentInput.performClick()
        // scrollState 0 is RecyclerView's idle state, so the check waits for the smooth scroll to
        // finish, not just to pass the comments.
        runUntil { manager.findLastCompletelyVisibleItemPosition() >= commentArea && list.scrollState == 0 }
        assertTrue(list.computeVerticalScrollOffset() > 0)
        assertEquals(View.GONE, bar.commentCountView.visibility) // at the comments the bar hides their count
        bar.commentInput.performClick()
        // A second tap on the same input goes back to the top of the article.
        runUntil { list.computeVerticalScrollOffset() == 0 }
    }

    @Test
    fun thePageMenuReportsTheArticleInTheBrowser() {
        val backend = startBackend(articleData())
        signIn(backend)
        val fragment = openArticle(backend)
        runUntil { fragment.binding.newsDetailMenuBtn.visibility == View.VISIBLE }
        fragment.binding.newsDetailMenuBtn.performClick()
        // The menu opens a popup from tipPopupHelper. Its content view holds the single item "举报"
        // and is tapped as a whole.
        val tip = fragment.tipPopupHelper.popupWindow!!.contentView
        assertEquals(listOf("举报"), texts(tip))
        tip.performClick()
        val browser = startedActivity()
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        // Unlike a comment's report, the article's report URL carries no pk.
        assertEquals("${backend.baseUrl}/files/detail_report.html", browser.getStringExtra("arg_load_url_key"))
    }

    @Test
    fun theAlbumPickerSwitchesToTheChosenEpisode() {
        val backend = startBackend("""{"detail_articles": {${videos("v1", "v2")}},
            "detail_albums": {"al1": {"banner_txt": "视频专辑", "more_txt": "共两集", "list": ["v1", "v2"]}}}""")
        // The album is opened by its own open info. Its API URL names al1, whose list puts v1
        // before v2.
        val fragment = open("""{"type": "video_album", "video_album": {"pk": "al1", "video_album_api": "${backend.baseUrl}/detail/album?pk=al1"}}""")
        val list = fragment.binding.recyclerView
        row(list, "视频专辑").requireViewById<View>(R.id.newsDetailAlbumBtn).performClick()
        runUntil { (ShadowDialog.getLatestDialog() as? SelectedVideoAlbumDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog()
        tapInDialog("视频v2")
        // The switch is seen in the player's media URI. By then the picker must be closed and the
        // list's first row retitled.
        runUntil { mediaUri(fragment.videoPlayerObserver.player) == "${backend.baseUrl}/files/v2.mp4" }
        assertFalse(picker.isShowing)
        assertTrue("视频v2" in texts(list.getChildAt(0)))
    }

    @Test
    fun theVideoPlayerPreparesTheVideoShowsItsFailureAndItsControlsWork() {
        val backend = startBackend("""{"detail_articles": {${videos("v1")}}}""")
        val fragment = open("""{"type": "video", "video": {"pk": "v1", "detail_info_url": "${backend.baseUrl}/detail/news?pk=v1"}}""")
        val view = fragment.binding.videoPlayer
        runUntil { view.visibility == View.VISIBLE }
        val player = fragment.videoPlayerObserver.player
        assertEquals("${backend.baseUrl}/files/v1.mp4", mediaUri(player))
        // the stand-in has no such file: the player shows its error, and play tries again
        runUntil { "网络异常，视频加载失败" in texts(view) }
        // This counts the file requests made before the tap, so the retry shows as at least one
        // more request for /files/v1.mp4.
        val loads = backend.requests.count { it == "/files/v1.mp4" }
        view.requireViewById<View>(R.id.exo_play).performClick()
        runUntil { backend.requests.count { it == "/files/v1.mp4" } > loads }
        view.requireViewById<View>(R.id.exo_pause).performClick()
        assertFalse(player.playWhenReady)

        // Mute and fullscreen are toggles: each second tap restores volume 1 and portrait
        // orientation.
        view.requireViewById<View>(R.id.videoMuteBtn).performClick()
        assertEquals(0f, player.volume)
        view.requireViewById<View>(R.id.videoMuteBtn).performClick()
        assertEquals(1f, player.volume)
        view.requireViewById<View>(R.id.videoFullscreenBtn).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fragment.requireActivity().requestedOrientation)
        view.requireViewById<View>(R.id.videoFullscreenBtn).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fragment.requireActivity().requestedOrientation)
    }

    @Test
    fun theAudioPlayerPreparesTheAudioAndItsButtonPlaysAndPauses() {
        // audio_info is inserted into the article by hooking onto its datetime field, written
        // exactly this way by articleData.
        val backend = startBackend(articleData().replace("\"datetime\": \"2026-12-01 09:30:00\"",
            "\"datetime\": \"2026-12-01 09:30:00\", \"audio_info\": {\"pk\": \"au1\", \"url\": \"/files/a1.mp3\"}"))
        val fragment = openArticle(backend)
        // audioPlayerObserver is nullable, so the test waits for it to be set before reading the
        // player.
        runUntil { fragment.audioPlayerObserver != null }
        val player = fragment.audioPlayerObserver!!.player
        assertEquals("${backend.baseUrl}/files/a1.mp3", mediaUri(player))
        // Preparing the audio does not start it. The play button then toggles playWhenReady on and
        // off.
        assertFalse(player.playWhenReady)
        fragment.binding.audioPlayButton.performClick()
        assertTrue(player.playWhenReady)
        fragment.binding.audioPlayButton.performClick()
        assertFalse(player.playWhenReady)
    }
}
