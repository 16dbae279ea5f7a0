package com.sylato.rmt.webkit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import com.sylato.rmt.launcher.UriProxyActivity
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.StandInBackend
import java.io.File
import java.net.URLEncoder

/** The app started signed out, then the in-app browser a web link opens, and its page bridge. */
abstract class BrowserStart : StandInStart() {

    protected lateinit var backend: StandInBackend

    /** The sample data of every part, as the start command serves it. */
    protected val sample: String = JsonObject().apply {
        // Sorted, so when several files share a key, the file last in name order sets its value.
        File("stubs/backend/sample-data").listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (key, value) -> add(key, value) }
        }
    }.toString()

    protected fun start(json: String = data) {
        // The backend also serves the sample-data folder, the pages under /files.
        backend = startBackend(json, File("stubs/backend/sample-data"))
        startMainSignedOut()
    }

    /** The browser a web link to [path] opens, as the app opens it. */
    protected fun browser(path: String): ActivityController<BrowserActivity> {
        val info = """{"type": "web", "web": {"title": "专题报道", "url": "${backend.url(path)}"}}"""
        val link = Uri.parse("rmt://open?action=open&open_info=" + URLEncoder.encode(info, "utf-8"))
        val proxy = Robolectric.buildActivity(UriProxyActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val started = mutableListOf<Intent>()
        // Drains every started intent, since the proxy may start more than one.
        runUntil { generateSequence { shadowOf(proxy).nextStartedActivity }.toCollection(started).isNotEmpty() }
        val next = started.first() // the newest
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(BrowserActivity::class.java, next).setup()
    }

    protected val BrowserActivity.web get() = requireViewById<AppBaseWebView>(R.id.browserWebView)

    /** The page calls window.BDClient.call(json); answers what the page gets back. */
    protected fun BrowserActivity.call(json: String): String {
        // The page bridge registered under JS_INTERFACE_NAME, called directly. Idling lets work
        // posted to the main thread run before the answer is checked.
        val bridge = shadowOf(web).getJavascriptInterface(AppBaseWebView.JS_INTERFACE_NAME) as AppBaseWebView.AppJsInterface
        return bridge.call(json).also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
