package com.sylato.rmt.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonArray
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** The started app's mine tab, signed in as user "7" (token "tok") or signed out, for the mine and settings tests. */
abstract class MineStart : StandInStart() {

    protected lateinit var backend: StandInBackend

    /** The main screen [start] opened. */
    protected lateinit var main: MainActivity

    /** The store's user "7", signed in with token "tok"; [more] adds top-level entries to the data. */
    protected fun startSignedIn(more: String = "") = start(
        """, "sessions": ["tok"], "login_users": [{"uid": "7", "username": "小明", "desc": "爱看新闻", "icon": "",
        "sex": "1", "mobile": "13800000000", "utoken": "tok", "uauthCode": "tok"}]$more""", signedIn = true)

    protected fun start(more: String = "", signedIn: Boolean = false): MainActivity {
        backend = startBackend(data.dropLast(1) + more + "}")
        val app = RuntimeEnvironment.getApplication()
        // the app keeps the first Application's preferences in a process-wide object: the user goes into both
        listOf(UserInfoPrefsProvider.mSharedPreferences, app.getSharedPreferences("app_user_info_sp_name", 0)).forEach {
            // Cleared first, so a signed-out start keeps no user from an earlier test in the
            // process-wide preferences.
            val user = it.edit().clear()
            if (signedIn) user.putString("u_id_key", "7").putString("u_token_key", "tok").putString("user_auth_code_key", "tok")
                .putString("nickname_key", "小明").putString("desc_key", "爱看新闻").putString("mobile_key", "13800000000").putString("sex_key", "1")
            user.commit()
        }
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        main = Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
        // Retried because [tap] returns false until the bottom tab's text is on screen.
        runUntil { tap(main, "我的") }
        // The mine tab is ready once this row is shown.
        runUntil { find(main.window.decorView) { it is TextView && it.text.toString() == "收藏和历史" } != null }
        return main
    }

    /**
     * A view that isn't visible hides its whole subtree, so text on a hidden page never matches.
     * The walk is depth-first, and the first match in child order wins.
     */
    protected fun find(v: View, match: (View) -> Boolean): View? = when {
        v.visibility != View.VISIBLE -> null
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /**
     * Showing dialogs are searched before the activity's window, so a dialog's text wins over the
     * same text beneath it. Text is compared trimmed.
     */
    protected fun findText(activity: Activity, text: String): View? =
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } + activity.window.decorView)
            .firstNotNullOfOrNull { root -> find(root) { (it as? TextView)?.text?.toString()?.trim() == text } }

    /** Scrolls the lists of [activity] until [text] is shown; the view showing it, or null. */
    protected fun reveal(activity: Activity, text: String): View? {
        findText(activity, text)?.let { return it }
        val lists = mutableListOf<RecyclerView>()
        // The match always returns false, so the walk visits every visible view and collects every
        // list, nested ones included.
        find(activity.window.decorView) { (it as? RecyclerView)?.also { list -> lists.add(list) }; false }
        lists.forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                // Scrolls one item at a time. Idling the main looper lets the list bind the new
                // rows before they are searched. A list with no adapter is skipped.
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                findText(activity, text)?.let { return it }
            }
        }
        return null
    }

    /** Clicks the clickable view around the text [text] (scrolled to); false when it isn't there. */
    protected fun tap(activity: Activity, text: String): Boolean {
        var view: View? = reveal(activity, text) ?: return false
        // The text itself is often not clickable, so the click goes to its nearest clickable
        // ancestor. This returns false when there is none.
        while (view != null && !view.isClickable) view = view.parent as? View
        view?.performClick()
        return view != null
    }

    /** The activity the app started last (not the launcher it puts under content when it sees no task), started as the phone would. */
    protected fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        // `nextStartedActivity` takes each start off the queue. A launcher start is dropped, and
        // polling goes on until another activity is started.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeUnless { it.component?.className == com.sylato.rmt.launcher.LauncherActivity::class.java.name }?.also { intent = it } != null }
        // Fails with the component that was started when it is not [type].
        require(intent!!.component!!.className == type.name) { "started ${intent!!.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A key missing from the store reads as an empty array.
     */
    protected fun stored(key: String): JsonArray = backend.store.getAsJsonArray(key) ?: JsonArray()
}
