package com.sylato.rmt.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.StandInStart
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.StandInBackend
import java.io.File
import java.time.Duration

/** The app started against the backend's stand-in with the sample subscriptions and circles, for the subscription and circle tests. */
abstract class SubsStandIn : StandInStart() {

    /** The sample data of this part (stubs/backend/sample-data/subs.json) with the app style of start.json, and of [more] parts. */
    protected fun subsData(vararg more: String): String {
        // subs.json is the base. start.json and each of [more] are added after it, and
        // JsonObject.add replaces a key of the same name, so the later part wins.
        val json = JsonParser.parseString(File("stubs/backend/sample-data/subs.json").readText()).asJsonObject
        (listOf("start") + more).forEach { part ->
            JsonParser.parseString(File("stubs/backend/sample-data/$part.json").readText()).asJsonObject
                .entrySet().forEach { (k, v) -> json.add(k, v) }
        }
        return json.toString()
    }

    /** Signs the user [uid] in, as a stored sign-in leaves the app, and skips the consent dialog. */
    protected fun signIn(backend: StandInBackend, uid: String = "7") {
        // Makes sure the test's Application exists before its preferences and providers are
        // touched.
        RuntimeEnvironment.getApplication()
        // The backend accepts "token<uid>" as a live session, for example "token7" for the default
        // uid.
        backend.store.add("sessions", JsonArray().apply { add("token$uid") })
        // The process keeps the preferences of the first test's Application in UserInfoPrefsProvider; others open this one's.
        listOf(UserInfoPrefsProvider.mSharedPreferences, RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0)).forEach {
            // commit, not apply, so the values are written before the app reads them.
            it.edit().putString("u_id_key", uid).putString("u_token_key", "token$uid").putString("user_auth_code_key", "token$uid").commit()
        }
        skipConsent()
    }

    /** Removes the cache files of "my subscriptions": they stay in the first Application's folder, from test to test. */
    protected fun clearSubscriptionCache() {
        // CACHE_DIR stays fixed across tests, so a previous test's cache would answer otherwise.
        File(app.subscription.edit.UserSubscriptionRepository.CACHE_DIR, "user_cache").deleteRecursively()
    }

    protected fun skipConsent() {
        // A value of 1 keeps the consent dialog from showing at launch.
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
    }

    /** The news (or "discussion") pks the signed-in user [uid] has subscribed to, as the backend keeps them. */
    protected fun subscribed(backend: StandInBackend, type: String = "news", uid: String = "7"): List<String> =
        backend.store.getAsJsonObject("subs_user")?.getAsJsonObject("token$uid")?.getAsJsonArray(type)?.map { it.asString }.orEmpty()

    /** The next activity the app starts (waits for it). */
    protected fun nextStarted(): android.content.Intent {
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns; wait until there is one.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Clicks the clickable view around the text [text]. */
    protected fun tap(root: View, text: String) {
        // The error lists the texts on screen, to show what was there instead.
        var target: View? = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        // Climbs to the nearest clickable ancestor. If there is none, target ends null and the
        // next line throws.
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
    }

    /**
     * Starts [cls] with [intent], as the app starts it. Robolectric's clock stands still while a screen is built, so
     * each fragment gets a moment of its own before it takes its id ("ui:<elapsedRealtime>"), as on a phone.
     */
    protected fun <A : FragmentActivity> open(cls: Class<A>, intent: Intent): A = start(cls, intent).get()

    /** [open], with the controller that pauses and resumes the screen. */
    protected fun <A : FragmentActivity> start(cls: Class<A>, intent: Intent): ActivityController<A> {
        val controller = Robolectric.buildActivity(cls, intent)
        // true: also registers for child fragments. Each fragment gets 1 ms; two fragments at 1000
        // ms would otherwise both be "ui:1000", and get 1001 and 1002 instead. Reading
        // identityValue fixes the id at that moment.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1))
                (f as? BaseFragment)?.identityValue
            }
        }, true)
        return controller.setup()
    }

    /** The list row (a child of a RecyclerView) that shows [text]. */
    protected fun row(root: View, text: String): View {
        var view: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        // Stops at the direct child of a RecyclerView. With no RecyclerView above, the cast
        // throws.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Pulls [layout] down as a finger does: the layout tells its refresh listener. */
    protected fun pull(layout: SwipeRefreshLayout) {
        // Set first, as the layout itself does before telling its listener.
        layout.isRefreshing = true
        // The listener is only reachable through the private field mListener, read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** [list] scrolled to its last row, then a finger dragging it up, as a person does to see what is below. */
    protected fun scrollToEnd(list: RecyclerView) {
        // Retried until the last row's holder is laid out, since scrolling and layout aren't done
        // at once.
        runUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        val t = SystemClock.uptimeMillis()
        // All events carry the same time t; the finger goes from y 400 up to y 100.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }
}
