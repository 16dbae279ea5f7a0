package com.sylato.rmt.content

import android.view.View
import android.widget.TextView
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.subscription.SubsStandIn
import com.sylato.rmt.utils.ContentOpenHelper
import com.szpmc.rmt.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A block screen's header subscribes to the block and unsubscribes from it, on a news list and on a video flow. */
@RunWith(RobolectricTestRunner::class)
class BlockSubscribeTest : SubsStandIn() {

    /** Opens block [id] signed in; its header's button subscribes, the header shows it, and a second tap unsubscribes. */
    private fun subscribeAndUnsubscribeFromTheHeader(id: String) {
        val backend = startBackend(subsData("main", "detail"))
        signIn(backend)
        // Cleared before the screen opens, so the header's state comes from this backend and not
        // from an earlier test.
        clearSubscriptionCache()
        val app = RuntimeEnvironment.getApplication()
        val block = OpenInfoModel(type = "block", openContentUrl = backend.url("/news/list?block=$id"))
        val screen = open(BlockActivity::class.java, ContentOpenHelper.getOpenIntent(app, AppUniversalContentConverter.convert(block))!!)
        // Looked up at each call: the header may not be laid out yet, so findViewById can return
        // null until it loads.
        val button = { screen.findViewById<View>(R.id.blockHeaderSubBtn) }
        val shows = { text: Int -> screen.findViewById<TextView>(R.id.blockHeaderSubTxt)?.text?.toString() == app.getString(text) }
        // Wait for the unsubscribed label before the first tap, so the tap acts on the loaded
        // state.
        runUntil { shows(R.string.detail_subscription) }
        button()!!.performClick()
        // Both must agree: the backend holds only this block, and the label has switched.
        runUntil { subscribed(backend) == listOf(id) && shows(R.string.detail_already_subscription) }
        button()!!.performClick()
        runUntil { subscribed(backend).isEmpty() && shows(R.string.detail_subscription) }
    }

    /**
     * The same flow for the block b4, whose screen is the video flow.
     */
    @Test
    fun aVideoBlocksHeaderSubscribesAndUnsubscribes() = subscribeAndUnsubscribeFromTheHeader("b4")

    /**
     * The same flow for the block b1, whose screen is the news list.
     */
    @Test
    fun aNewsBlocksHeaderSubscribesAndUnsubscribes() = subscribeAndUnsubscribeFromTheHeader("b1")
}
