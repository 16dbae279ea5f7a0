/*
 * Three tests, each in its own class, follow the subscription flag of the first media account in
 * feed item 2 of the home adapter as a user subscribes. The first signs in through
 * startSignedInHome, taps the row's subscribe button, then checks the flag, the toast, the
 * backend's stored subscriptions and a subscription-list request. The second subscribes from an
 * article's detail screen and waits for the feed's flag to follow. The third taps subscribe while
 * signed out, signs in with a code, then signs out from the settings and waits for the flag to
 * fall back. Every change after a click is polled with runUntil, not asserted at once.
 */
package com.sylato.rmt.home

import android.os.Bundle
import android.view.View
import app.cache.UserInfoPrefsProvider
import app.home.SubscriptionState
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.settings.SettingsActivity
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        // A lambda, so each call reads items[2] again instead of holding one Bundle; the polls
        // below see whatever the adapter holds at that moment.
        val account = { home.adapter!!.items[2].getParcelableArrayList<Bundle>("pa_mss_columns_array_key")!![0] }
        // Precondition: the sample account starts unsubscribed, so a later BeSubscribed can only
        // come from the tap.
        assertEquals(SubscriptionState.AwaitingSubscribe.stateValue, account().getInt("i_mss_item_state_flag_key"))
        subscribeButton(home).performClick()
        runUntil { account().getInt("i_mss_item_state_flag_key") == SubscriptionState.BeSubscribed.stateValue }
        assertEquals(home.getString(R.string.subscribe_success_tip), ShadowToast.getTextOfLatestToast())
        // The store keeps subscriptions under the session token: "tok" must hold exactly the
        // channel b1 under "news".
        assertEquals(listOf("b1"), backend.store.getAsJsonObject("subs_user").getAsJsonObject("tok").getAsJsonArray("news").map { it.asString })
        // Only that the user's subscription list was fetched at least once is checked, not how
        // often.
        assertEquals(true, backend.requests.any { it.startsWith("/subs/user_list") })
    }
}

/** A subscription made elsewhere (the global subscribe event) re-marks the feed: its own class, as the app caches the subscriptions process-wide. */
@RunWith(RobolectricTestRunner::class)
class HomeSubscribeElsewhereTest : HomeStart() {

    @Test
    fun subscribingToTheArticlesChannelReMarksTheFeedsMediaRow() {
        val (_, home) = startSignedInHome()
        val account = { home.adapter!!.items[2].getParcelableArrayList<Bundle>("pa_mss_columns_array_key")!![0] }
        assertEquals(SubscriptionState.AwaitingSubscribe.stateValue, account().getInt("i_mss_item_state_flag_key"))
        row(home.binding!!.listContentContainer, 7).itemView.performClick() // the article d_a1, of the channel b1
        // Robolectric records started activities instead of running them, so the detail screen is
        // built from the recorded intent.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        runUntil { find(detail.window.decorView, "订阅") != null }
        // The text view itself need not be clickable; walking up its parents to the first with a
        // click listener taps the button around it.
        generateSequence(find(detail.window.decorView, "订阅")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The feed is not touched after the detail screen opens, so the flag can only change
        // through the subscription made there.
        runUntil { account().getInt("i_mss_item_state_flag_key") == SubscriptionState.BeSubscribed.stateValue }
    }
}

/** Signing in and out re-marks the feed's media rows: its own class, for the process-wide user. */
@RunWith(RobolectricTestRunner::class)
class HomeSignInAndOutTest : HomeStart() {

    @Test
    fun theSubscribeThatAskedToSignInRunsOnceSignedInAndSigningOutUnmarksTheRow() {
        val backend = startBackend(sample)
        RuntimeEnvironment.getApplication()
        // Cleared preferences leave no stored user, so the tap on subscribe asks to sign in
        // instead of subscribing.
        UserInfoPrefsProvider.mSharedPreferences.edit().clear().commit()
        val home = startHome { it.adapter != null }
        val account = { home.adapter!!.items[2].getParcelableArrayList<Bundle>("pa_mss_columns_array_key")!![0].getInt("i_mss_item_state_flag_key") }
        subscribeButton(home).performClick()
        // The sign-in screen the tap started is driven to the end by signInWithCode; the flag then
        // turns without a second tap.
        signInWithCode(backend, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        runUntil { account() == SubscriptionState.BeSubscribed.stateValue }

        val main = home.requireActivity()
        tapBottomTab(home, "我的")
        tapText(main.window.decorView, "调试") // the mine tab's settings
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tapText(settings.window.decorView, "退出登录")
        // Signing out waits on a MaterialDialog; its positive button confirms it.
        runUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // After signing out, the same row must read as unsubscribed again.
        runUntil { account() == SubscriptionState.AwaitingSubscribe.stateValue }
    }
}
