package com.sylato.rmt

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonParser
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.repository.AppEnvConfigs
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

/** Starts the app from its launcher against the backend's stand-in, for the start tests. */
abstract class StandInStart {

    /** A small app style: two bottom tabs. */
    protected val data = """{"app_style": {"list": [{"id": "1", "title": "首页", "type": "home", "item_key": "home"},
        {"id": "3", "title": "我的", "type": "personal", "item_key": "personal"}]}}"""

    private var backend: StandInBackend? = null

    protected fun startBackend(json: String = data, files: java.io.File? = null) =
        StandInBackend(JsonParser.parseString(json).asJsonObject, files).start().also {
        backend = it
        System.setProperty(AppEnvConfigs.API_BASE_PROPERTY, it.baseUrl)
    }

    @After
    fun stop() {
        System.clearProperty(AppEnvConfigs.API_BASE_PROPERTY)
        backend?.close()
    }

    protected fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the launcher as the phone's launcher does and returns the activities it starts. */
    protected fun launch(): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, LauncherActivity::class.java.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup()
        val started = mutableListOf<Intent>()
        runUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).isNotEmpty() }
        return started.reversed() // the shadow hands the newest first
    }
}
