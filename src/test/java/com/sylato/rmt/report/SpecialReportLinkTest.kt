package com.sylato.rmt.report

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launcher.LaunchPrefs
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.launcher.UriProxyActivity
import com.sylato.rmt.webkit.BrowserActivity
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.io.File
import java.net.URLEncoder
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylato.rmt.databinding.ItemTopicBannerBinding

/** Deep links and opening content, down to the special report they open. */
@RunWith(RobolectricTestRunner::class)
class SpecialReportLinkTest : StandInStart() {

    /**
     * Assigned only in mainScreen, so any test that reads backend.requests or backend.store must
     * call mainScreen first or the lateinit access throws.
     */
    private lateinit var backend: StandInBackend

    /** The stand-in with the sample special reports; the app started to its main screen. */
    private fun mainScreen(rowsPerGroup: Int = 0): MainActivity {
        // JsonObject.add replaces an existing key, so where the base data and the login sample
        // share a top-level key, the login file's value wins.
        val json = JsonParser.parseString(data).asJsonObject
        JsonParser.parseString(File("stubs/backend/sample-data/login.json").readText()).asJsonObject
            .entrySet().forEach { (k, v) -> json.add(k, v) }
        // a longer report: each group's first row published again and again
        json.getAsJsonObject("login_special_reports").getAsJsonObject("1").getAsJsonArray("groups").forEach { group ->
            val list = group.asJsonObject.getAsJsonArray("list")
            // deepCopy keeps each added row independent of the first one; with rowsPerGroup = 40 a
            // one-row group grows to 41 rows, titled by the repeat index, and the default 0 adds
            // none.
            repeat(rowsPerGroup) { list.add(list[0].deepCopy().asJsonObject.apply { addProperty("title", "第${it}条") }) }
        }
        // The backend must be running before MainActivity is built, so the app's first requests
        // already see the merged store.
        backend = startBackend(json.toString(), File("stubs/backend/sample-data"))
        RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the flag is stored before MainActivity's setup reads
        // preferences.
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        // setup() drives the activity through create, start and resume, so the main screen is live
        // when this returns.
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
    }

    /**
     * Encoding open_info as UTF-8 keeps its braces, quotes and non-ASCII titles inside a single
     * query parameter.
     */
    private fun link(openInfo: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("rmt://open?action=open&open_info=" + URLEncoder.encode(openInfo, "utf-8")))

    /**
     * Only topic_api varies between callers; the pk stays "1", which the report_show assertion
     * later expects.
     */
    private fun topic(api: String) = """{"type": "topic", "topic": {"pk": "1", "title": "城市更新专题", "topic_api": "$api"}}"""

    /** Follows the link as the phone hands it to the app; answers the screen it opens. */
    private fun follow(link: Intent): Intent {
        val proxy = Robolectric.buildActivity(UriProxyActivity::class.java, link).setup().get()
        val started = mutableListOf<Intent>()
        // nextStartedActivity removes one queued intent per call and returns null when none are
        // left, so each poll moves everything queued into started; the poll repeats until at least
        // one intent arrives.
        runUntil { generateSequence { shadowOf(proxy).nextStartedActivity }.toCollection(started).isNotEmpty() }
        assertTrue(proxy.isFinishing)
        return started.first() // the newest: the content's screen, above the launcher when put underneath
    }

    /**
     * Tab titles come from each tab's custom view; the !! calls fail the test if a tab lacks that
     * view.
     */
    private fun SpecialReportActivity.tabs() = requireViewById<TabLayout>(R.id.specialReportTopTab).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.secondaryItemTabTxt).text.toString() }
    }

    @Test
    fun aDeepLinkOpensTheSpecialReportWithATabPerGroupAndItsItemsOpen() {
        mainScreen()
        val opened = follow(link(topic("/report/list?id=1")))
        assertEquals(SpecialReportActivity::class.java.name, opened.component!!.className)
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, opened).setup().get()
        runUntil { report.tabs().isNotEmpty() }
        assertEquals(listOf("最新进展", "政策解读"), report.tabs())
        // Shows that the report screen fetched the topic_api address carried in the link.
        assertTrue(backend.requests.any { it.startsWith("/report/list?id=1") })

        val list = report.requireViewById<RecyclerView>(R.id.recyclerView)
        // Without an exact measure and layout, RecyclerView creates no children, childCount stays
        // 0 and no row could be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Collects every TextView text depth-first; it is used only to explain a failure.
        fun texts(x: View): List<String> = listOfNotNull((x as? TextView)?.text?.toString()) +
            ((x as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // Picks the first laid-out row holding that title at any depth; otherwise the error lists
        // the visible texts, the adapter's item count and the child count.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v ->
            fun has(x: View): Boolean = (x as? TextView)?.text?.toString() == "旧城改造第一批项目开工" ||
                (x as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { has(g.getChildAt(it)) } } == true
            has(v)
        } ?: throw AssertionError("rows: " + texts(list) + " adapter: " + list.adapter?.itemCount + " children: " + list.childCount)
        row.performClick()
        val browser = shadowOf(report).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        // The browser receives the report's file address, resolved against the backend's base URL,
        // under arg_load_url_key.
        assertEquals(backend.url("/files/login_report.html"), browser.getStringExtra("arg_load_url_key"))
        // The click stat is sent asynchronously and is awaited; the report_show stat for pk 1 is
        // then checked once, without waiting.
        runUntil { backend.requests.any { it.startsWith("/api/event_stat?kind=report_click&pk=r11") } }
        assertTrue(backend.requests.any { it.startsWith("/api/event_stat?kind=report_show&pk=1") })
    }

    @Test
    fun aFailedLoadShowsTheTipAndATapLoadsAgain() {
        mainScreen()
        // Key 2 is absent from the seeded reports, so the first load fails.
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, follow(link(topic("/report/list?id=2")))).setup().get()
        val tip = report.requireViewById<TextView>(R.id.loadingTipText)
        runUntil { tip.isShown && tip.text.toString() == "专题不存在" }

        // the report is published: the next load finds it
        backend.store.getAsJsonObject("login_special_reports").add("2", backend.store.getAsJsonObject("login_special_reports").get("1"))
        // Copying report 1 into the live store under key 2 lets the reload succeed; tapping the
        // loading container triggers that reload.
        report.requireViewById<View>(R.id.loadingContainer).performClick()
        runUntil { report.tabs().size == 2 }
        assertTrue(!report.requireViewById<View>(R.id.loadingContainer).isShown)
    }

    @Test
    fun aTopicWithoutAnAddressShowsNotFoundAndBackCloses() {
        mainScreen()
        // With no topic_api the screen has nothing to request, and the tip is asserted right after
        // setup, without polling.
        val opened = follow(link("""{"type": "topic", "topic": {"pk": "3", "title": "无地址"}}"""))
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, opened).setup().get()
        assertEquals("内容不存在或已被删除", report.requireViewById<TextView>(R.id.loadingTipText).text.toString())
        report.requireViewById<View>(R.id.specialReportBackBtn).performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    fun aDeepLinkOnAColdStartGoesThroughTheLauncher() {
        // No mainScreen here, so the main screen is not running and the backend field stays
        // unassigned; the proxy routes the link to LauncherActivity instead.
        startBackend()
        val link = link(topic("/report/list?id=1"))
        val opened = follow(link)
        assertEquals(LauncherActivity::class.java.name, opened.component!!.className)
        // The launcher must receive the original link's data unchanged.
        assertEquals(link.data, opened.data)
        // the launcher starts the app and opens the content above its main screen
        Robolectric.buildActivity(LauncherActivity::class.java, opened).setup()
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Intent>()
        // Drains every activity the application started until the report screen appears; started
        // keeps them all in order.
        runUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).any { it.component?.className == SpecialReportActivity::class.java.name } }
        assertEquals(MainActivity::class.java.name, started.last().component!!.className)
    }

    /** The report of the deep link, laid out on the screen. */
    private fun openedReport(): SpecialReportActivity {
        // Waits for both tabs and at least one laid-out row, so callers can scroll and inspect
        // straight away.
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, follow(link(topic("/report/list?id=1")))).setup().get()
        runUntil { report.tabs().size == 2 && report.list.childCount > 0 }
        return report
    }

    private val SpecialReportActivity.list get() = requireViewById<RecyclerView>(R.id.recyclerView)
    private val SpecialReportActivity.tabBar get() = requireViewById<TabLayout>(R.id.specialReportTopTab)

    /** A finger drags the list up by [distance] pixels, slowly enough not to fling. */
    private fun RecyclerView.drag(distance: Int) {
        // Every event shares the down time as the gesture start; each MOVE adds 1000 ms and 20 px,
        // about 20 px per second, too slow to fling. A distance of 300 gives 300 / 20 + 1 = 16
        // moves, 320 px in all.
        val down = SystemClock.uptimeMillis()
        var time = down
        // Starting 5 px above the bottom edge keeps the touch inside the list and leaves room to
        // drag upward.
        var y = height - 5f
        fun touch(action: Int) = dispatchTouchEvent(MotionEvent.obtain(down, time, action, width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        repeat(distance / 20 + 1) { time += 1000; y -= 20; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        // Idling the main looper runs the posted scroll callbacks before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun scrollingPastTheBannerShowsTheTitleOverTheBlurredBarAndKeepsTheTabInStep() {
        // Forty extra rows per group make the list long enough to scroll past the banner and bring
        // the second group into view.
        mainScreen(rowsPerGroup = 40)
        val report = openedReport()
        val title = report.requireViewById<View>(R.id.specialReportTitleText)
        assertEquals(View.GONE, title.visibility) // the banner shows the title
        val banner = report.adapter!!.bannerHolder!!.binding as ItemTopicBannerBinding
        runUntil { banner.bannerImage.drawable != null }

        // Dragging 40 px past getScrollThreshold is what makes the title become visible.
        report.list.drag(report.getScrollThreshold().toInt() + 40)
        assertEquals(View.VISIBLE, title.visibility)
        runUntil { report.requireViewById<View>(R.id.topicBarBlurringView).visibility == View.VISIBLE }
        assertEquals(0, report.tabBar.selectedTabPosition)

        // Up to 30 drags of almost a screen each, skipped once the list can no longer scroll down,
        // reach the end, where the second group's rows select tab 1.
        repeat(30) { if (report.list.canScrollVertically(1)) report.list.drag(report.list.height - 20) }
        assertEquals(1, report.tabBar.selectedTabPosition)
        assertEquals(View.VISIBLE, report.tabBar.visibility)
    }

    @Test
    fun tappingATabScrollsItsGroupUnderTheBar() {
        mainScreen(rowsPerGroup = 40)
        val report = openedReport()
        // The tab's custom view is tagged with a Bundle holding the adapter position of its
        // group's header.
        val group = (report.tabBar.getTabAt(1)!!.customView!!.tag as android.os.Bundle).getInt("i_top_tab_skip_position_key")
        val layout = report.list.layoutManager as LinearLayoutManager
        // The header must be off screen first, so the tap has to scroll the list.
        assertTrue(layout.findViewByPosition(group) == null)
        report.tabBar.getTabAt(1)!!.view.performClick()
        // the group's title comes to rest just under the bar
        val bar = report.requireViewById<View>(R.id.specialReportToolbar).layoutParams.height - 4
        runUntil { report.list.scrollState == RecyclerView.SCROLL_STATE_IDLE && layout.findViewByPosition(group)?.top == bar }
        assertEquals(1, report.tabBar.selectedTabPosition)
    }
}
