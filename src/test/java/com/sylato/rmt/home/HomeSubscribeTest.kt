package com.sylato.rmt.home

import android.os.Bundle
import app.comment.ui.NewsDetailViewModelDelegate
import app.event.postEvent
import app.home.SubscriptionState
import com.google.gson.JsonParser
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in user subscribes to a media account from the home feed. Its own class (a JVM a class):
 * the app keeps the user's preferences in a process-wide object.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSubscribeTest : HomeStart() {

    @Test
    fun aSignedInUserSubscribesToAMediaAccountFromTheFeed() {
        val (backend, home) = startSignedInHome()
        val account = { home.adapter!!.items[2].getParcelableArrayList<Bundle>("pa_mss_columns_array_key")!![0] }
        assertEquals(SubscriptionState.AwaitingSubscribe.stateValue, account().getInt("i_mss_item_state_flag_key"))
        subscribeButton(home).performClick()
        runUntil { account().getInt("i_mss_item_state_flag_key") == SubscriptionState.BeSubscribed.stateValue }
        assertEquals(home.getString(R.string.subscribe_success_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("b1"), backend.store.getAsJsonObject("subs_user").getAsJsonObject("tok").getAsJsonArray("news").map { it.asString })
        assertEquals(true, backend.requests.any { it.startsWith("/subs/user_list") })
    }
}

/** A subscription made elsewhere re-marks the feed: its own class, as the app caches the subscriptions process-wide. */
@RunWith(RobolectricTestRunner::class)
class HomeSubscribeElsewhereTest : HomeStart() {

    @Test
    fun aSubscriptionMadeElsewhereReMarksTheFeedsMediaRow() {
        val (backend, home) = startSignedInHome()
        val account = { home.adapter!!.items[2].getParcelableArrayList<Bundle>("pa_mss_columns_array_key")!![0] }
        assertEquals(SubscriptionState.AwaitingSubscribe.stateValue, account().getInt("i_mss_item_state_flag_key"))
        // subscribed in a web page: the store holds it, and the page's "subscribeChange" posts the global event
        backend.store.add("subs_user", JsonParser.parseString("""{"tok": {"news": ["b1"]}}"""))
        postEvent("s_global_subscribe_event_key", NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe,
            Bundle().apply { putBoolean("b_is_need_request_api", true) })
        runUntil { account().getInt("i_mss_item_state_flag_key") == SubscriptionState.BeSubscribed.stateValue }
    }
}
