package com.sylato.rmt.subscription

import android.app.Activity
import android.view.View
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sylato.rmt.StandInStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.io.File

/** The app started against the backend's stand-in with the sample subscriptions and circles, for the subscription and circle tests. */
abstract class SubsStandIn : StandInStart() {

    /** The sample data of this part (stubs/backend/sample-data/subs.json) with [data]'s app style. */
    protected fun subsData(): String {
        val json = JsonParser.parseString(File("stubs/backend/sample-data/subs.json").readText()).asJsonObject
        JsonParser.parseString(File("stubs/backend/sample-data/start.json").readText()).asJsonObject
            .entrySet().forEach { (k, v) -> json.add(k, v) }
        return json.toString()
    }

    /** Signs the user [uid] in, as a stored sign-in leaves the app, and skips the consent dialog. */
    protected fun signIn(backend: StandInBackend, uid: String = "7") {
        RuntimeEnvironment.getApplication()
        backend.store.add("sessions", JsonArray().apply { add("token$uid") })
        // The process keeps the preferences of the first test's Application in UserInfoPrefsProvider; others open this one's.
        listOf(UserInfoPrefsProvider.mSharedPreferences, RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0)).forEach {
            it.edit().putString("u_id_key", uid).putString("u_token_key", "token$uid").putString("user_auth_code_key", "token$uid").commit()
        }
        skipConsent()
    }

    protected fun skipConsent() {
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
    }

    /** The news (or "discussion") pks the signed-in user [uid] has subscribed to, as the backend keeps them. */
    protected fun subscribed(backend: StandInBackend, type: String = "news", uid: String = "7"): List<String> =
        backend.store.getAsJsonObject("subs_user")?.getAsJsonObject("token$uid")?.getAsJsonArray(type)?.map { it.asString }.orEmpty()

    /** The next activity the app starts (waits for it). */
    protected fun nextStarted(): android.content.Intent {
        var intent: android.content.Intent? = null
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Clicks the clickable view around the text [text]. */
    protected fun tap(root: View, text: String) {
        var target: View? = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
    }
}
