package com.sylato.rmt.report

import android.content.Intent
import android.net.Uri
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
import com.afollestad.materialdialogs.actions.getActionButton

/** Deep links and opening content, down to the special report they open. */
@RunWith(RobolectricTestRunner::class)
class SpecialReportLinkTest : StandInStart() {

    private lateinit var backend: StandInBackend

    /** The stand-in with the sample special reports; the app started to its main screen. */
    private fun mainScreen(): MainActivity {
        val json = JsonParser.parseString(data).asJsonObject
        JsonParser.parseString(File("stubs/backend/sample-data/login.json").readText()).asJsonObject
            .entrySet().forEach { (k, v) -> json.add(k, v) }
        backend = startBackend(json.toString())
        RuntimeEnvironment.getApplication()
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
    }

    private fun link(openInfo: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("rmt://open?action=open&open_info=" + URLEncoder.encode(openInfo, "utf-8")))

    private fun topic(api: String) = """{"type": "topic", "topic": {"pk": "1", "title": "城市更新专题", "topic_api": "$api"}}"""

    /** Follows the link as the phone hands it to the app; answers the screen it opens. */
    private fun follow(link: Intent): Intent {
        val proxy = Robolectric.buildActivity(UriProxyActivity::class.java, link).setup().get()
        val started = mutableListOf<Intent>()
        runUntil { generateSequence { shadowOf(proxy).nextStartedActivity }.toCollection(started).isNotEmpty() }
        assertTrue(proxy.isFinishing)
        return started.first() // the newest: the content's screen, above the launcher when put underneath
    }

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
        assertTrue(backend.requests.any { it.startsWith("/report/list?id=1") })

        val list = report.requireViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun texts(x: View): List<String> = listOfNotNull((x as? TextView)?.text?.toString()) +
            ((x as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v ->
            fun has(x: View): Boolean = (x as? TextView)?.text?.toString() == "旧城改造第一批项目开工" ||
                (x as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { has(g.getChildAt(it)) } } == true
            has(v)
        } ?: throw AssertionError("rows: " + texts(list) + " adapter: " + list.adapter?.itemCount + " children: " + list.childCount)
        row.performClick()
        val browser = shadowOf(report).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals(backend.url("/files/login_report.html"), browser.getStringExtra("arg_load_url_key"))
        runUntil { backend.requests.any { it.startsWith("/api/event_stat?kind=report_click&pk=r11") } }
        assertTrue(backend.requests.any { it.startsWith("/api/event_stat?kind=report_show&pk=1") })
    }

    @Test
    fun aFailedLoadShowsTheTipAndATapLoadsAgain() {
        mainScreen()
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, follow(link(topic("/report/list?id=2")))).setup().get()
        val tip = report.requireViewById<TextView>(R.id.loadingTipText)
        runUntil { tip.isShown && tip.text.toString() == "专题不存在" }

        // the report is published: the next load finds it
        backend.store.getAsJsonObject("login_special_reports").add("2", backend.store.getAsJsonObject("login_special_reports").get("1"))
        report.requireViewById<View>(R.id.loadingContainer).performClick()
        runUntil { report.tabs().size == 2 }
        assertTrue(!report.requireViewById<View>(R.id.loadingContainer).isShown)
    }

    @Test
    fun aTopicWithoutAnAddressShowsNotFound() {
        mainScreen()
        val opened = follow(link("""{"type": "topic", "topic": {"pk": "3", "title": "无地址"}}"""))
        val report = Robolectric.buildActivity(SpecialReportActivity::class.java, opened).setup().get()
        assertEquals("内容不存在或已被删除", report.requireViewById<TextView>(R.id.loadingTipText).text.toString())
    }

    @Test
    fun aDeepLinkOnAColdStartGoesThroughTheLauncher() {
        startBackend()
        val link = link(topic("/report/list?id=1"))
        val opened = follow(link)
        assertEquals(LauncherActivity::class.java.name, opened.component!!.className)
        assertEquals(link.data, opened.data)
        // the launcher starts the app and opens the content above its main screen
        Robolectric.buildActivity(LauncherActivity::class.java, opened).setup()
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Intent>()
        runUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).any { it.component?.className == SpecialReportActivity::class.java.name } }
        assertEquals(MainActivity::class.java.name, started.last().component!!.className)
    }

    @Test
    fun anAppLinkAsksFirstAndOpensTheBrowserWhenNoAppTakesIt() {
        val main = mainScreen()
        val info = com.sylato.rmt.repository.OpenInfoModel(type = "app", openContentUrl = "https://example.org/app")
        com.sylato.rmt.utils.ContentOpenHelper.openContent(main, com.sylato.rmt.repository.converter.AppUniversalContentConverter.covert(info))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first()
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.org/app", opened.getStringExtra("arg_load_url_key"))
    }
}
