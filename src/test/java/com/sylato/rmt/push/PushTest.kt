package com.sylato.rmt.push

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.launcher.LaunchPrefs
import com.baidu.android.pushservice.PushConstants
import com.baidu.android.pushservice.PushManager
import android.widget.CompoundButton
import com.szpmc.rmt.R
import com.sylato.rmt.settings.SettingsActivity
import core.app.main.settings.push.PushSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.sylato.rmt.repository.OpenInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: the channel the push service binds is sent to the backend once; a message in front shows as a banner; a tapped notification opens its content; the settings switch stops and starts it. */
@RunWith(RobolectricTestRunner::class)
class PushTest : StandInStart() {

    /**
     * Runs after every test so the channel set in startMain does not carry over to other tests in
     * the same JVM.
     */
    @After
    fun clearChannel() {
        System.clearProperty("rmt.push.channel")
    }

    /**
     * Depth-first search in pre-order: the view itself is checked before its children, and the
     * first match wins.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    private fun startMain(): MainActivity {
        // Set before the activity is built, so the push client binds this channel on start.
        System.setProperty("rmt.push.channel", "channel-1")
        // Makes sure the application exists before LaunchPrefs opens its preferences.
        RuntimeEnvironment.getApplication()
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
    }

    /** One test: the push client is a process-wide object, as on a phone. */
    @Test
    fun theChannelIsSubmittedOnceAMessageShowsInFrontATapOpensItAndTheSwitchStopsIt() {
        val backend = startBackend()
        val app = RuntimeEnvironment.getApplication()
        startMain()
        runUntil { backend.store.getAsJsonArray("push_channels")?.size() == 1 }
        assertEquals("channel-1", backend.store.getAsJsonArray("push_channels")[0].asJsonObject.get("channel_id").asString)
        // the same channel bound again at the next start is not sent again
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // A second /app_style request means the second start has done its startup calls; only then
        // does a count of one show the channel was not sent again.
        runUntil { backend.requests.count { it.startsWith("/app_style") } >= 2 }
        assertEquals(1, backend.store.getAsJsonArray("push_channels").size())

        // a message arriving while the app is in front shows as a banner on the screen
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        app.sendBroadcast(Intent(PushConstants.ACTION_NOTIFICATION_ARRIVED).setPackage(app.packageName)
            .putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, "早报").putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, "今日要闻"))
        runUntil { find(main.window.decorView) { it is TextView && it.text == "今日要闻" } != null }

        app.sendBroadcast(Intent(PushConstants.ACTION_NOTIFICATION_CLICK).setPackage(app.packageName)
            .putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, "早报")
            .putExtra(PushConstants.EXTRA_EXTRA, """{"open_info": {"type": "article", "article": {"pk": "a42"}}}"""))
        var opened: Intent? = null
        runUntil {
            // Each nextStartedActivity call takes one intent off the list and null ends the
            // sequence, so other started screens are skipped.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.sylato.rmt.detail.NewsDetailActivity" }?.also { opened = it } != null
        }
        assertEquals("a42", opened!!.getParcelableExtra<OpenInfoModel>("arg_open_info_obj_key")!!.pk)

        // the settings switch stops the push service and starts it again
        runUntil { PushManager.isPushEnabled(app) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(main, SettingsActivity.SettingsType.SETTINGS)).setup().get()
        val row = { find(settings.window.decorView) { it is TextView && it.text == settings.getString(R.string.settings_push_text) } }
        runUntil { row() != null }
        // Climbs from the label to the nearest ancestor holding a CompoundButton, so the switch is
        // the one in the push row.
        val switch = find(generateSequence(row()) { it.parent as? View }.first { find(it) { v -> v is CompoundButton } != null }) { it is CompoundButton } as CompoundButton
        switch.performClick()
        runUntil { !PushManager.isPushEnabled(app) }
        assertFalse(PushSettings.isPushEnable)
        switch.performClick()
        runUntil { PushManager.isPushEnabled(app) }
        assertTrue(PushSettings.isPushEnable)
    }
}
