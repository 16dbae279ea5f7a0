/*
 * Opens the live room from the sample data in stubs/backend/sample-data/video.json and adapts it
 * per test through sample. It drives the controls through LiveFragment's presenter and its
 * playerView. Each test edits the backend's store while the room polls it every second, then waits
 * with runUntil for the screen or player to follow. The areas covered are status screens and
 * streams, comment auto-scroll and older pages, full screen and back, sharing, pause and play, the
 * tabs below a horizontal player, the shop list and a picture preview. Assertions read the
 * player's media item, presenter state, started intents, the clipboard, and the backend's requests
 * and store.
 */
package com.sylato.rmt.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import com.sylato.rmt.live.main.LiveActivity
import com.sylato.rmt.live.main.LiveFragment
import com.sylato.rmt.live.main.LiveTabFragment
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.publish.MainThreadCallbacks
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import com.sylato.rmt.webkit.BrowserActivity
import com.szpmc.rmt.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The live room's controls: the tabs, the comment list's scrolling, full screen and back, share, play and pause. */
@RunWith(RobolectricTestRunner::class)
class LiveControlsTest : LiveStart() {

    /** The sample room with [status], polled every second, with [comments] comments. */
    private fun sample(status: String, comments: Int = 2, edit: (JsonObject) -> Unit = {}) =
        JsonParser.parseString(File("stubs/backend/sample-data/video.json").readText()).asJsonObject.apply {
            // All edits, here and in each test's edit block, go to the object room returns.
            val room = room(this)
            // Both detail and comment polling are set to one second, so a change to the store
            // reaches the screen within a few polls.
            room.addProperty("detail_refresh_time", "1")
            room.getAsJsonObject("comment").addProperty("msg_refresh_time", "1")
            // live_stat is the value LiveDataObserver copies into liveDataStore.sourceType, which
            // eachStatusShowsItsScreen waits on.
            room.getAsJsonObject("detail_info").addProperty("live_stat", status)
            val list = getAsJsonObject("live_comments").getAsJsonArray("L1")
            (list.size() + 1..comments).forEach { list.add(comment(it)) }
            // edit runs last, so a test can override anything set above.
            edit(room)
        }.toString()

    /**
     * Comment n has id cn and text 评论n. The scrolling test checks that row 0 carries the tag c1.
     */
    private fun comment(n: Int) = JsonParser.parseString("""{"comment_id": "c$n", "comment": "评论$n", "comment_type": "user",
        "time": "1765550100", "author": {"uid": "9", "name": "观众", "icon": ""}}""")





    /**
     * The URI of the presenter's current media item. It is null until a presenter and an item
     * exist.
     */
    private fun LiveFragment.playing() = presenter?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun eachStatusShowsItsScreen() {
        val backend = startBackend(sample("0"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        // Maps each status to the stream it should play; null means the not-live panel shows
        // instead. For example, 4 plays announce.mp4, while 1, 3 and 5 play live.m3u8.
        val shown = mapOf("0" to null, "1" to "/files/live.m3u8", "2" to null, "4" to "/files/announce.mp4",
            "5" to "/files/live.m3u8", "6" to null, "3" to "/files/live.m3u8")
        for ((status, stream) in shown) {
            // The status changes in the store while the room is open, so each step relies on
            // polling to reach the presenter.
            room(backend.store).getAsJsonObject("detail_info").addProperty("live_stat", status)
            // Waits for the presenter to take the new status before reading the panel's
            // visibility.
            runUntil { live.presenter?.liveDataStore?.sourceType == status }
            val notLive = live.presenter!!.playerView.nonLivingContainer.visibility == View.VISIBLE
            // The status is the failure message. The panel must be visible exactly when the map
            // gives no stream.
            assertEquals(status, stream == null, notLive)
            if (stream != null) runUntil { live.playing() == backend.url(stream) }
        }
    }

    @Test
    fun touchingTheCommentsPausesAutoScrollAndTheToBottomTipResumesIt() {
        val backend = startBackend(sample("1"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        // Both sample comments are in the list before the touch.
        runUntil { (live.presenter?.playerView?.bulletAdapter?.itemCount ?: 0) >= 2 }
        val view = live.presenter!!.playerView
        val now = SystemClock.uptimeMillis()
        // A single down touch on the list turns auto-scroll off at once.
        view.bulletRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(false, live.presenter!!.bulletScreenManager!!.autoScroll.get())
        // A new comment while auto-scroll is off raises the to-bottom tip instead of scrolling to
        // it.
        backend.store.getAsJsonObject("live_comments").getAsJsonArray("L1").add(comment(3))
        runUntil { view.toBottomContainer.visibility == View.VISIBLE }
        // Tapping the tip hides it and turns auto-scroll back on.
        view.toBottomContainer.performClick()
        assertEquals(View.GONE, view.toBottomContainer.visibility)
        assertTrue(live.presenter!!.bulletScreenManager!!.autoScroll.get())
    }

    @Test
    fun aHorizontalLiveGoesFullScreenAndBackLeavesItThenTheRoom() {
        // video_showtype H makes the room horizontal, and that is when the full-screen button
        // shows.
        val backend = startBackend(sample("1") { it.getAsJsonObject("video").addProperty("video_showtype", "H") })
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.playing() != null }
        val activity = live.requireActivity()
        val button = live.presenter!!.playerView.fullscreenButton
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The first back leaves full screen, returning to portrait, and keeps the room open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(false, activity.isFinishing)
        // Only the second back, made outside full screen, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theShareButtonSharesTheRoomsLink() {
        val backend = startBackend(sample("1"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        // Sharing starts only after bulletSender is set.
        runUntil { live.presenter?.bulletSender != null }
        live.presenter!!.playerView.shareButton.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "复制链接") } != null }
        // Climbs from the copy-link text through its parents to the first view with a click
        // listener, and taps that view.
        find(ShadowDialog.getLatestDialog().window!!.decorView, "复制链接")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        // The copied text must contain the room's page address.
        runUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.contains(backend.url("/files/live.html")) == true }
    }

    @Test
    fun thePauseButtonKeepsTheStreamPausedUntilPlay() {
        // Status 3 plays the live stream, as the status test's map shows.
        val backend = startBackend(sample("3"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.playing() != null }
        val view = live.presenter!!.playerView
        // exo_pause sets playWhenReady false.
        view.requireViewById<View>(R.id.exo_pause).performClick()
        assertEquals(false, live.presenter!!.player.playWhenReady)
        // opened.last() takes the activity through pause and resume. A user's pause must survive
        // this, so playWhenReady stays false.
        opened.last().pause().resume()
        assertEquals(false, live.presenter!!.player.playWhenReady)
        // Only the play button starts playback again.
        view.requireViewById<View>(R.id.exo_play).performClick()
        assertEquals(true, live.presenter!!.player.playWhenReady)
    }

    @Test
    fun theTabsListTheHostsAndTheUsersCommentsAndTheWebPage() {
        // A horizontal room with an added web tab: three tabs in all, the third being the web
        // page.
        val backend = startBackend(sample("1") {
            it.getAsJsonObject("video").addProperty("video_showtype", "H")
            it.getAsJsonArray("tab").add(JsonParser.parseString("""{"name": "介绍", "type": "web", "web_url": "/files/live.html"}"""))
        })
        val live = openLive(backend.url("/live/detail?id=L1"))
        val binding = live.binding!!
        runUntil { binding.tabLayout.tabCount == 3 }
        val fragments = { live.requireActivity().supportFragmentManager.fragments }
        // Finds a tab's fragment by the i_item_ui_type_key that LiveDataObserver puts in each
        // tab's bundle. It only counts a fragment once that fragment has a view.
        val tab = { type: Int -> fragments().filterIsInstance<LiveTabFragment>().firstOrNull { it.arguments?.getInt("i_item_ui_type_key") == type && it.view != null } }
        // Row count of that tab's list, or 0 while the fragment or its list does not exist yet.
        val rows = { type: Int -> tab(type)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 }
        runUntil { rows(0) >= 2 } // the host's tab
        binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(1, binding.viewPager.currentItem) // the tapped tab turns the pager
        binding.viewPager.setCurrentItem(1, false) // the pager has no size here to scroll in
        runUntil { rows(1) >= 2 } // the users' tab, with its share button
        // The users' tab's input button opens the same share sheet as the player.
        tab(1)!!.requireView().requireViewById<View>(R.id.inputButton).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "复制链接") } != null }
        binding.tabLayout.getTabAt(2)!!.select()
        binding.viewPager.setCurrentItem(2, false)
        // The web tab's page is shown through a NewsWebContainerFragment.
        runUntil { fragments().any { it is com.sylato.rmt.main.NewsWebContainerFragment } }
    }

    @Test
    @Config(shadows = [MainThreadCallbacks::class], instrumentedPackages = ["retrofit2"]) // Retrofit's answers on the main thread, as on a phone
    fun theShopListOpensAShopInTheBrowserAndCountsTheClicks() {
        val backend = startBackend(sample("1"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        // The shop entrance shows once the room's shop data has loaded.
        runUntil { live.presenter?.playerView?.shopsEntrance?.visibility == View.VISIBLE }
        live.presenter!!.playerView.shopsEntrance.performClick()
        val dialog = live.presenter!!.shopsDialog!!
        // The dialog title includes the number of shops, which is one here.
        runUntil { dialog.titleView.text.toString() == "全部商品（1）" }
        val list = dialog.findViewById<RecyclerView>(R.id.v_live_shops_container)!!
        runUntil { list.childCount == 1 }
        assertTrue(texts(list).contains("文创杯"))
        // Tapping the only shop starts BrowserActivity on that shop's page.
        list.getChildAt(0).performClick()
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        assertEquals(backend.url("/files/shop-s1.html"), browser.getStringExtra("arg_load_url_key"))
        // Exactly two click records, in this order: the first with no shop, the second for s1.
        runUntil { backend.store.getAsJsonArray("live_shop_clicks")?.map { it.asJsonObject["shop"]?.asString } == listOf(null, "s1") }
    }

    @Test
    fun scrollingToTheOlderEndWhilePausedLoadsTheEarlierComments() {
        // The list first holds 20 comments and reaches 30 only after the older page loads.
        val backend = startBackend(sample("1", comments = 30))
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.playerView?.bulletAdapter?.itemCount == 20 }
        val view = live.presenter!!.playerView
        val list = view.bulletRecyclerView
        // Waits for the list to settle before the touch below.
        runUntil { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        val now = SystemClock.uptimeMillis()
        // The touch turns auto-scroll off, as the touch test shows, so the scroll to the top is
        // not pulled back to the newest comment.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        list.smoothScrollToPosition(0) // from the newest comment
        runUntil { view.bulletAdapter.itemCount == 30 }
        // The older page is requested with before=10. After it loads, the first row is c1.
        assertTrue(backend.requests.any { it.startsWith("/live/comments?id=L1&before=10") })
        assertEquals("c1", view.bulletAdapter.items[0].tag)
    }

    @Test
    fun aPictureInTheHostsTimelineOpensThePreview() {
        // A horizontal room, so the host's timeline is one of the tabs below the player.
        val backend = startBackend(sample("1") { it.getAsJsonObject("video").addProperty("video_showtype", "H") })
        val live = openLive(backend.url("/live/detail?id=L1"))
        // The host tab is type 0, and it only counts once it has a view.
        val host = { live.requireActivity().supportFragmentManager.fragments.filterIsInstance<LiveTabFragment>().firstOrNull { it.arguments?.getInt("i_item_ui_type_key") == 0 && it.view != null } }
        val rows = { host()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        // The first visible, non-empty picture grid among the host tab's visible rows, or null
        // while none exists.
        val grid = { rows().map { it.findViewById<android.view.ViewGroup>(R.id.hLiveTimeLineGridArea) }.firstOrNull { it != null && it.visibility == View.VISIBLE && it.childCount > 0 } }
        runUntil { grid() != null }
        // Tapping the first picture opens the preview, with that picture's address first in the
        // list.
        grid()!!.getChildAt(0).performClick()
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, preview.component?.className)
        assertEquals(backend.url("/files/home_pic.png"), preview.getParcelableArrayListExtra<ThumbnailPicModel>("pa_post_thumbnail_pics")!![0].url)
    }
}
