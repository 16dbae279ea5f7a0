/*
 * Exercises the home tab's feed, loaded from the backend with the sample data. HomeStart's
 * startHome waits for a condition on the HomeFragment. Tests then read the adapter's items, tap
 * rows of its list, and check the next started activity, the selected bottom tab, or the backend's
 * requests and store. Several tests change the store between loads, so a retry, a pull to refresh
 * or a reselect can be shown to bring what the server now holds.
 */
package com.sylato.rmt.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.home.widget.MSSServiceViewHolder
import com.sylato.rmt.home.widget.MSSViewHolder
import com.sylato.rmt.subscription.SubscriptionActivity
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.repository.OpenInfoModel
import standin.backend.detailUrl
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's feed from the backend's stand-in: its blocks, tapping an item, a refused answer. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : HomeStart() {

    /**
     * An empty list while the adapter is not yet set, so polls on the feed never hit null.
     */
    private fun feed(home: HomeFragment) = home.adapter?.items ?: emptyList()

    @Test
    fun theHomeTabShowsItsBlocksByWeightAndATapOpensTheArticle() {
        val backend = startBackend(sample)
        val home = startHome { it.adapter != null }
        // The first seven items' ui types in order; type 4 occurs twice, at indexes 2 and 6.
        assertEquals(listOf(1, 2, 4, 3, 5, 4, 6), feed(home).take(7).map { it.getInt("i_item_ui_type_key") })
        val list: RecyclerView = home.binding!!.listContentContainer
        list.scrollToPosition(7)
        // The list scrolls to index 7 and waits for its view holder to be bound before tapping it.
        runUntil { list.findViewHolderForAdapterPosition(7) != null }
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        // Both a show and a click statistic must reach home_stats.
        runUntil { backend.store.getAsJsonArray("home_stats")?.map { it.asJsonObject.get("kind").asString }?.containsAll(listOf("show", "click")) == true }
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        // The opened detail carries the content URL of item d_a1, as built by detailUrl.
        assertEquals(backend.detailUrl("d_a1"), opened.getParcelableExtra<OpenInfoModel>("arg_open_info_obj_key")!!.openContentUrl)
    }

    @Test
    fun aRefusedAnswerShowsTheErrorTipAndATapLoadsAgain() {
        // Renaming every "rec" key to "other" leaves the feed without its rec channel, and the
        // fragment then shows its loading tip with the network-fail text.
        val backend = startBackend(sample.replace("\"rec\"", "\"other\""))
        val home = startHome { it.loadingTipBinding?.endGroup?.visibility == View.VISIBLE }
        val tip = home.loadingTipBinding!!
        assertEquals(home.getString(R.string.toast_network_fail), tip.tipText.text.toString())
        val channels = backend.store.getAsJsonObject("home_channels")
        // Putting the channel back under rec before the tap lets the retry load the feed.
        channels.add("rec", channels.remove("other"))
        tip.loadingContainer.performClick()
        runUntil { feed(home).isNotEmpty() }
    }

    @Test
    fun subscribingWhileSignedOutAsksToSignIn() {
        startBackend(sample)
        val home = startHome { it.adapter != null }
        // No signIn was done here, so subscribing must start AuthorizedActivity.
        subscribeButton(home).performClick()
        assertEquals(AuthorizedActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMoreOfTheMediaBlockOpensTheSubscriptions() {
        startBackend(sample)
        val home = startHome { it.adapter != null }
        val list = home.binding!!.listContentContainer
        runUntil { list.findViewHolderForAdapterPosition(2) != null }
        // Item 2 is the media block, and its mssMore view leads to the subscriptions.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.mssMore)!!.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMoreOfABlockOpensWhatItNames() {
        startBackend(sample)
        val home = startHome { it.adapter != null }
        val list = home.binding!!.listContentContainer
        val app = shadowOf(RuntimeEnvironment.getApplication())
        (row(list, 6) as MSSViewHolder).binding.moreText.performClick() // the news list's own open info: its block
        val block = app.nextStartedActivity
        assertEquals(BlockActivity::class.java.name, block.component!!.className)
        (row(list, 5) as MSSViewHolder).binding.moreText.performClick() // the circles: the subscriptions, at the circles
        assertEquals(SubscriptionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        (row(list, 4) as MSSServiceViewHolder).binding.footerText.performClick() // the services: their bottom tab
        runUntil { selectedBottomTab(home).contains("服务") }
    }

    @Test
    fun pullingTheFeedShowsWhatTheServerHoldsNow() {
        val backend = startBackend(sample)
        val home = startHome { it.adapter != null }
        backend.store.getAsJsonObject("home_channels").getAsJsonObject("rec").getAsJsonObject("news_feed").addProperty("title", "今日推荐")
        val refresh = home.binding!!.swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Done once the changed title is in the items and the refresh spinner has stopped.
        runUntil { home.adapter!!.items.any { it.getString("s_mss_columns_title_key") == "今日推荐" } && !refresh.isRefreshing }
    }

    @Test
    fun reselectingTheHomeTabScrollsToTheTopAndLoadsTheFeedAgain() {
        val backend = startBackend(sample)
        val home = startHome { it.adapter != null }
        val shown = home.adapter
        val list = home.binding!!.listContentContainer
        row(list, shown!!.itemCount - 1)
        val bottom = bottomTabs(home)
        // Clicking the tab that is already selected counts as a reselect of the home tab.
        bottom.getTabAt(bottom.selectedTabPosition)!!.view.performClick()
        // A new adapter instance marks the reload, and the first visible row must be back at 0.
        runUntil { home.adapter !== shown && (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
        // Two /home/data requests: the first load and the reload.
        assertEquals(2, backend.requests.count { it.startsWith("/home/data") })
    }
}
