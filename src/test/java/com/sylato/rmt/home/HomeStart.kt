package com.sylato.rmt.home

import android.view.View
import androidx.fragment.app.FragmentManager
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.szpmc.rmt.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend
import java.io.File

/** Starts the app on its home tab, whose page is the feed of channel "rec" of the sample data. */
abstract class HomeStart : StandInStart() {

    protected val sample: String = JsonObject().apply {
        listOf("home", "subs", "detail").forEach { part ->
            JsonParser.parseString(File("stubs/backend/sample-data/$part.json").readText()).asJsonObject.entrySet()
                .forEach { (key, value) -> add(key, value) }
        }
        add("app_style", JsonParser.parseString("""{"list": [{"id": "1", "title": "首页", "type": "home", "item_key": "home",
            "level": "1", "sons": [{"title": "推荐", "level": "2",
            "open_info": {"type": "home", "home": {"title": "推荐", "api_url": "/home/data?channel=rec"}}}]},
            {"id": "3", "title": "我的", "type": "personal", "item_key": "personal", "level": "1"}]}"""))
    }.toString()

    private fun home(fm: FragmentManager): HomeFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? HomeFragment ?: home(it.childFragmentManager) }

    /** The subscribe button of the first media account in the feed. */
    protected fun subscribeButton(home: HomeFragment): View {
        val list = home.binding!!.listContentContainer
        val button = { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.mssItemSubBtn) }
        runUntil { button()?.isShown == true }
        return button()!!
    }

    /** Starts the app from its launcher (consent given) and waits on the home feed until [ready]. */
    /** The home feed for the stored user "7", signed in with the token "tok"; the backend with it. */
    protected fun startSignedInHome(): Pair<StandInBackend, HomeFragment> {
        val backend = startBackend(sample.dropLast(1) + ""","sessions": ["tok"]}""")
        RuntimeEnvironment.getApplication()
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").putString("u_token_key", "tok").putString("user_auth_code_key", "tok").commit()
        return backend to startHome { it.adapter != null }
    }

    protected fun startHome(ready: (HomeFragment) -> Boolean): HomeFragment {
        RuntimeEnvironment.getApplication()
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
        runUntil { home(main.supportFragmentManager)?.let(ready) == true }
        return home(main.supportFragmentManager)!!
    }
}
