package com.sylato.rmt.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.launcher.LaunchPrefs
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The main screen from the app's start, with the sample data of the main screen, details and subscriptions. */
abstract class MainStart : StandInStart() {

    /**
     * Top-level keys of the four files merged into one store; a key in a later file replaces the
     * same key from an earlier one. The paths are relative to the test's working directory.
     */
    protected val sample: JsonObject = JsonObject().apply {
        listOf("start", "main", "detail", "subs").forEach { part ->
            JsonParser.parseString(File("stubs/backend/sample-data/$part.json").readText()).asJsonObject.entrySet()
                .forEach { (key, value) -> add(key, value) }
        }
    }

    /** Starts the app (consent already given) and returns the main screen it opens. */
    protected fun startMain(): MainActivity {
        RuntimeEnvironment.getApplication()
        // commit() writes before returning, so the flag is set when the activity starts.
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
    }

    protected inline fun <reified T : Fragment> FragmentActivity.find(): T? = find(supportFragmentManager, T::class.java)

    /**
     * Depth-first through child managers. Only visible fragments match, so an attached but hidden
     * page is skipped and its children are searched instead.
     */
    protected fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.isVisible) type.cast(it) else find(it.childFragmentManager, type) }

    /** Selects the tab titled [title] the way a tap on it does. */
    protected fun TabLayout.tap(title: String) {
        // A tab may hold its title only inside its custom view; first() throws if no tab carries
        // the title.
        val tab = (0 until tabCount).map { getTabAt(it)!! }.first { it.text == title || it.customView.texts().contains(title) }
        tab.view.performClick()
    }

    /** The title of each tab, in order. */
    protected fun TabLayout.titles(): List<String> = (0 until tabCount).map { getTabAt(it)!!.customView.texts().first { t -> t.isNotBlank() } }

    @JvmName("textsOf")
    protected fun View?.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
