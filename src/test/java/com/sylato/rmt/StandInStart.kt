package com.sylato.rmt

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import org.robolectric.android.controller.ActivityController
import com.google.gson.JsonParser
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.launcher.LauncherActivity
import com.szpmc.rmt.R
import com.sylato.rmt.repository.AppEnvConfigs
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
        // Kept so stop() can close it after the test.
        backend = it
        System.setProperty(AppEnvConfigs.API_BASE_PROPERTY, it.baseUrl)
    }

    /**
     * Robolectric's clock stands still while screens are built: each activity and fragment gets a moment of its own
     * before it takes its id ("ui:<elapsedRealtime>"), as on a phone, so no two share one. The clock starts again
     * with each test while the event bus keeps the screens of the earlier tests of the JVM: each test starts later,
     * so its ids are not theirs.
     */
    @Before
    fun ownMoments() {
        // The first test in the JVM jumps 10 min, the second 20, the third 30, so each test's
        // moments come after the last test's.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++testsInThisJvm))
        // One millisecond per screen, enough to make its moment its own.
        val tick = { org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1)) }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: android.app.Activity, state: android.os.Bundle?) {
                // The id is read here, right after its own tick, so it is taken now and not at a
                // moment shared with another screen.
                tick(); (activity as? BaseActivity)?.getUniqueId()
                (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                        // Registered recursively (true), so child fragments get their own moments
                        // too.
                        override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                            tick(); (f as? BaseFragment)?.identityValue
                        }
                    }, true)
            }
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) {}
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
    }

    /**
     * A companion value, so the count survives from test to test in one JVM.
     */
    private companion object { var testsInThisJvm = 0L }

    @After
    fun stop() {
        System.clearProperty(AppEnvConfigs.API_BASE_PROPERTY)
        backend?.close()
    }

    protected fun runUntil(condition: () -> Boolean) {
        // 20 s of real time, then the test fails with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each turn moves the looper 100 ms and sleeps 20 ms so background threads get real
            // time.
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
        // generateSequence stops at the first null, so every start so far is drained; this repeats
        // until at least one has come.
        runUntil { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).isNotEmpty() }
        return started.reversed() // the shadow hands the newest first
    }

    /** Starts the app signed out, the consent given, and returns the main screen it opens. */
    protected fun startMainSignedOut(): ActivityController<MainActivity> {
        RuntimeEnvironment.getApplication()
        UserInfoPrefsProvider.mSharedPreferences.edit().clear().commit() // the user preferences outlive a test
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        // After the reversal, first() is the earliest activity the launcher started.
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup()
    }

    /** The texts shown under [view]. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view under [view] whose text is [text]. */
    protected fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Signs in on the sign-in screen [intent] opens, typing [number] and the code the stand-in sent to it. */
    protected fun signInWithCode(backend: StandInBackend, intent: Intent, number: String = "13800000000") {
        assertEquals(AuthorizedActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AuthorizedActivity::class.java, intent).setup().get()
        // One character at a time, so text watchers see each keystroke.
        number.forEach { screen.requireViewById<EditText>(R.id.authorizedPhoneEditV).append(it.toString()) }
        screen.requireViewById<View>(R.id.getCodeBtn).performClick()
        runUntil { backend.store.getAsJsonObject("login_codes")?.has(number) == true }
        screen.requireViewById<EditText>(R.id.authorizedCodeEditV).setText(backend.store.getAsJsonObject("login_codes").get(number).asString)
        screen.requireViewById<CheckBox>(R.id.agreeCheckBtn).isChecked = true
        screen.requireViewById<View>(R.id.authorizedLoginBtn).performClick()
        // The screen finishes only when the sign-in succeeds.
        runUntil { screen.isFinishing }
    }
}
