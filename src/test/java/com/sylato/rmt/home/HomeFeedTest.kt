package com.sylato.rmt.home

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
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

    private fun feed(home: HomeFragment) = home.adapter?.items ?: emptyList()

    @Test
    fun theHomeTabShowsItsBlocksByWeightAndATapOpensTheArticle() {
        val backend = startBackend(sample)
        val home = startHome { it.adapter != null }
        assertEquals(listOf(1, 2, 4, 3, 5, 4, 6), feed(home).take(7).map { it.getInt("i_item_ui_type_key") })
        val list: RecyclerView = home.binding!!.listContentContainer
        list.scrollToPosition(7)
        runUntil { list.findViewHolderForAdapterPosition(7) != null }
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        runUntil { backend.store.getAsJsonArray("home_stats")?.map { it.asJsonObject.get("kind").asString }?.containsAll(listOf("show", "click")) == true }
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(backend.detailUrl("d_a1"), opened.getParcelableExtra<OpenInfoModel>("arg_open_info_obj_key")!!.openContentUrl)
    }

    @Test
    fun aRefusedAnswerShowsTheErrorTipAndATapLoadsAgain() {
        val backend = startBackend(sample.replace("\"rec\"", "\"other\""))
        val home = startHome { it.loadingTipBinding?.endGroup?.visibility == View.VISIBLE }
        val tip = home.loadingTipBinding!!
        assertEquals(home.getString(R.string.toast_network_fail), tip.tipText.text.toString())
        val channels = backend.store.getAsJsonObject("home_channels")
        channels.add("rec", channels.remove("other"))
        tip.loadingContainer.performClick()
        runUntil { feed(home).isNotEmpty() }
    }

    @Test
    fun subscribingWhileSignedOutAsksToSignIn() {
        startBackend(sample)
        val home = startHome { it.adapter != null }
        subscribeButton(home).performClick()
        assertEquals(AuthorizedActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMoreOfTheMediaBlockOpensTheSubscriptions() {
        startBackend(sample)
        val home = startHome { it.adapter != null }
        val list = home.binding!!.listContentContainer
        runUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.mssMore)!!.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun reselectingTheHomeTabLoadsTheFeedAgain() {
        val backend = startBackend(sample)
        val home = startHome { it.adapter != null }
        val shown = home.adapter
        fun tabs(v: View): List<TabLayout> = when (v) {
            is TabLayout -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { tabs(v.getChildAt(it)) }
            else -> emptyList()
        }
        val bottom = tabs(home.requireActivity().window.decorView).single { it.isShown }
        bottom.getTabAt(bottom.selectedTabPosition)!!.view.performClick()
        runUntil { home.adapter !== shown }
        assertEquals(2, backend.requests.count { it.startsWith("/home/data") })
    }
}
