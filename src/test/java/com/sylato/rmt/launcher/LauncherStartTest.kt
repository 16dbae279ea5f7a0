/*
 * Tests the launcher against a local socket that accepts each connection and closes it unanswered,
 * pointed at by the API base system property. The test finds the app's single launcher activity,
 * builds it, waits for the error tip, notes how many connections arrived, taps the tip and waits
 * for a new connection and the tip again. Waiting idles the main looper and sleeps in turn so
 * background network work can finish.
 */
package com.sylato.rmt.launcher

import android.content.Intent
import android.os.Looper
import android.view.View
import com.sylato.rmt.repository.AppEnvConfigs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The app starts from its launcher icon; with no backend the launcher shows its error tip. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    /** Where the backend would be: it takes each connection and closes it unanswered. */
    private val noBackend = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * Incremented after each accepted connection is closed; a rise shows the app reached the
     * address again.
     */
    private val connections = AtomicInteger()

    @Before
    fun pointAtNoBackend() {
        // A daemon thread does not keep the JVM alive; once close() shuts the socket, accept
        // throws, runCatching swallows it and the loop ends.
        thread(isDaemon = true) {
            while (!noBackend.isClosed) runCatching { noBackend.accept().close(); connections.incrementAndGet() }
        }
        // Must be set before the launcher is built, so the app sends its requests to this socket.
        System.setProperty(AppEnvConfigs.API_BASE_PROPERTY, "http://127.0.0.1:${noBackend.localPort}")
    }

    @After
    fun close() {
        // Cleared so a later test does not inherit this address.
        System.clearProperty(AppEnvConfigs.API_BASE_PROPERTY)
        noBackend.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Fifteen seconds at most; each pass runs the main looper's pending tasks, then sleeps 20
        // ms.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun launcherShowsTheErrorTipAndATapRetries() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails unless exactly one activity answers the launcher intent.
        val component = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(LauncherActivity::class.java.name, component.name)
        launch.setClassName(app, component.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()
        val tip = launcher.loadingTipBinding!!
        waitUntil { tip.endGroup.visibility == View.VISIBLE }
        assertTrue(tip.tipText.text.isNotBlank())
        // Connections counted so far; the retry must push the count above it.
        val asked = connections.get()
        assertTrue(asked > 0)

        tip.loadingContainer.performClick()
        // The tap shows the loading cycle at once, before any new connection.
        assertEquals(View.VISIBLE, tip.loadingCycleView.visibility)
        waitUntil { connections.get() > asked && tip.endGroup.visibility == View.VISIBLE }
    }
}
