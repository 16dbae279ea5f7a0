/*
 * Drives a live room end to end: each test builds room JSON from the video sample with a chosen
 * live_stat, starts the test backend on it, and opens the room through openLive. It then reads the
 * LiveFragment's presenter, player view and dialogs. Later steps change backend.store or the
 * sign-in prefs while the room is open, so only the room's own polling, retries or taps can carry
 * the change to the screen. Every wait is a runUntil condition, never a fixed delay.
 */
package com.sylato.rmt.live

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.live.main.LiveActivity
import com.sylato.rmt.live.main.LiveFragment
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A live item opens the live room: its data, status, stream and comments from the backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest : LiveStart() {

    /** The sample room, polled every second, with [status]. */
    private fun sample(status: String) = JsonParser.parseString(File("stubs/backend/sample-data/video.json").readText()).asJsonObject.apply {
        // room() picks the L1 entry of live_rooms, so these three edits land on one room inside
        // the parsed sample. Both refresh values are "1", so polling comes round within a test's
        // wait.
        room(this).addProperty("detail_refresh_time", "1")
        room(this).getAsJsonObject("comment").addProperty("msg_refresh_time", "1")
        // The tests expect "1" and "3" to load live.m3u8, "2" to show the not-live container with
        // nothing loaded, "4" to load announce.mp4, and "0" to show the reminder button.
        room(this).getAsJsonObject("detail_info").addProperty("live_stat", status)
    }.toString()





    /** The user as the sign-in keeps it (the prefs are process-wide: they may be the first Application's). */
    private fun signIn(uid: String?, token: String?) {
        // Both the provider's prefs and the app's prefs file, opened by name, get the same values,
        // so the room cannot read a stale user from either one.
        for (prefs in listOf(UserInfoPrefsProvider.mSharedPreferences,
            RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0))) {
            // commit() writes before the room opens. A null value removes the key, as
            // SharedPreferences treats null, and that is how the sign-out test appears signed out;
            // the token doubles as the auth code.
            prefs.edit().putString("u_id_key", uid).putString("u_token_key", token).putString("user_auth_code_key", token).commit()
        }
    }

    /**
     * Null at any missing link. Tests compare it with backend.url to tell which source is loaded,
     * not whether playback works.
     */
    private fun LiveFragment.playing() = presenter?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * The stream must become the player's item with the not-live container gone, and the bullet
     * list must reach the two comments already stored for the room.
     */
    @Test
    fun aLiveRoomPlaysItsStreamAndShowsItsComments() {
        val backend = startBackend(sample("1"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.playing() != null }
        assertEquals(backend.url("/files/live.m3u8"), live.playing())
        assertEquals(View.GONE, live.presenter!!.playerView.nonLivingContainer.visibility)
        runUntil { live.presenter!!.playerView.bulletAdapter.itemCount >= 2 }
    }

    /**
     * Starts not live, then edits live_stat in backend.store while the room is open. Only status
     * polling can move the room, first to the announcement video and then to the stream.
     */
    @Test
    fun theStatusPollingSwitchesBetweenNotLiveAnnouncementAndStream() {
        val backend = startBackend(sample("2"))
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.playerView?.nonLivingContainer?.visibility == View.VISIBLE }
        assertEquals(null, live.playing())
        room(backend.store).getAsJsonObject("detail_info").addProperty("live_stat", "4")
        runUntil { live.playing() == backend.url("/files/announce.mp4") }
        room(backend.store).getAsJsonObject("detail_info").addProperty("live_stat", "3")
        runUntil { live.playing() == backend.url("/files/live.m3u8") }
        // the room now live, its comments come too
        runUntil { live.presenter!!.playerView.bulletAdapter.itemCount >= 2 }
    }

    /**
     * The token is added to sessions so the backend accepts it. The comment goes through the
     * dialog the send entrance opens, and L1's stored list growing from two to three shows it was
     * kept under the prefs' uid.
     */
    @Test
    fun aSignedInUsersCommentIsSentKeptAndShown() {
        val backend = startBackend(sample("1"))
        backend.store.add("sessions", JsonParser.parseString("""["t7"]"""))
        signIn("7", "t7")
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.bulletSender != null }
        live.presenter!!.playerView.sendEntranceText.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.commentEdit)!!.setText("主播好")
        dialog.findViewById<TextView>(R.id.sendText)!!.performClick()
        runUntil { backend.store.getAsJsonObject("live_comments").getAsJsonArray("L1").size() == 3 }
        val sent = backend.store.getAsJsonObject("live_comments").getAsJsonArray("L1")[2].asJsonObject
        assertEquals("主播好", sent["comment"].asString)
        assertEquals("7", sent.getAsJsonObject("author")["uid"].asString)
        runUntil { !dialog.isShowing }
    }

    /**
     * With no user in the prefs, the send tap must start AuthorizedActivity, read from the intents
     * the shadow application recorded.
     */
    @Test
    fun sendingWithoutSigningInOpensTheSignIn() {
        val backend = startBackend(sample("1"))
        signIn(null, null)
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.bulletSender != null }
        live.presenter!!.playerView.sendEntranceText.performClick()
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == AuthorizedActivity::class.java.name }
    }

    /**
     * L9 is not a stored room, so the first load shows the error tip; storing L9 before the tap
     * lets the retry load the stream.
     */
    @Test
    fun aRefusedRoomShowsTheErrorTipAndATapRetries() {
        val backend = startBackend(sample("1"))
        val live = openLive(backend.url("/live/detail?id=L9"))
        val tip = live.loadingTipBinding!!
        runUntil { tip.tipText.text.toString() == "直播不存在" }
        backend.store.getAsJsonObject("live_rooms").add("L9", room(backend.store))
        tip.root.performClick()
        runUntil { live.playing() == backend.url("/files/live.m3u8") }
    }

    @Test
    fun aStreamThatFailsShowsTheErrorOverlayAndATapRetries() {
        val backend = startBackend(sample("3")) // no stream file on the server: the player fails
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.playerView?.errorMsgText?.visibility == View.VISIBLE }
        val view = live.presenter!!.playerView
        assertEquals(View.VISIBLE, view.loadingStateLayout.visibility)
        // Counting before the tap proves the retry by a higher count, not by requests the failing
        // player made earlier.
        val before = backend.requests.count { it.startsWith("/files/live.m3u8") }
        view.loadingStateLayout.performClick()
        runUntil { backend.requests.count { it.startsWith("/files/live.m3u8") } > before }
    }

    /**
     * A reminder stored for t7 shows the set label. Emptying L1's reminders before the tap means
     * the button's round trip must report it unset.
     */
    @Test
    fun aRoomNotLiveYetShowsWhetherTheUserSetItsReminder() {
        val backend = startBackend(sample("0"))
        backend.store.add("sessions", JsonParser.parseString("""["t7"]"""))
        backend.store.add("live_reminders", JsonParser.parseString("""{"L1": ["t7"]}"""))
        signIn("7", "t7")
        val live = openLive(backend.url("/live/detail?id=L1"))
        runUntil { live.presenter?.playerView?.nonLivingSubscribeText?.text?.toString() == "已订阅" }
        backend.store.add("live_reminders", JsonParser.parseString("""{"L1": []}"""))
        live.presenter!!.playerView.nonLivingSubscribeButton.performClick()
        runUntil { live.presenter!!.playerView.nonLivingSubscribeText.text.toString() == "订阅" }
    }
}
