package com.sylato.rmt.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.main.MainFragment
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.szpmc.rmt.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.io.File

/** Starts the app on its home tab, whose page is the feed of channel "rec" of the sample data. */
abstract class HomeStart : StandInStart() {

    /**
     * Parts are merged in order; JsonObject.add replaces an existing key, so a later part wins,
     * and app_style replaces whatever the parts held. The files are read relative to the working
     * directory.
     */
    protected val sample: String = JsonObject().apply {
        listOf("home", "subs", "detail").forEach { part ->
            JsonParser.parseString(File("stubs/backend/sample-data/$part.json").readText()).asJsonObject.entrySet()
                .forEach { (key, value) -> add(key, value) }
        }
        add("app_style", JsonParser.parseString("""{"list": [{"id": "1", "title": "首页", "type": "home", "item_key": "home",
            "level": "1", "sons": [{"title": "推荐", "level": "2",
            "open_info": {"type": "home", "home": {"title": "推荐", "api_url": "/home/data?channel=rec"}}}]},
            {"id": "4", "title": "服务", "type": "operate", "item_key": "operate", "level": "1", "sons": [{"title": "便民", "level": "2",
            "open_info": {"type": "web", "web": {"title": "便民服务", "url": "/files/home_service.html"}}}]},
            {"id": "3", "title": "我的", "type": "personal", "item_key": "personal", "level": "1"}]}"""))
    }.toString()

    /** The sample data of every part the home tab's columns reach: its top tabs 推荐 (the feed), 要闻 (a news column), 服务. */
    protected val columns: String = JsonObject().apply {
        // Unlike sample, the app_style of the parts is kept, with the start and main parts also
        // merged.
        listOf("start", "main", "home", "subs", "detail").forEach { part ->
            JsonParser.parseString(File("stubs/backend/sample-data/$part.json").readText()).asJsonObject.entrySet()
                .forEach { (key, value) -> add(key, value) }
        }
    }.toString()

    /**
     * Searches depth-first through child fragment managers and returns the first HomeFragment
     * found, visible or not.
     */
    private fun home(fm: FragmentManager): HomeFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? HomeFragment ?: home(it.childFragmentManager) }

    /** The holder of row [position] of [list], scrolled into view. */
    protected fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The scroll is repeated on every poll, since the list may not yet hold that position when
        // first asked.
        runUntil { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The main screen's bottom tabs. */
    protected fun bottomTabs(home: HomeFragment): TabLayout =
        shown(home.requireActivity().supportFragmentManager, MainFragment::class.java)!!.binding!!.tabLayout

    /** The shown fragment of [type] under [fm]. */
    protected fun <T : Fragment> shown(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.isVisible) type.cast(it) else shown(it.childFragmentManager, type) }

    /** Taps the bottom tab titled [title]. */
    protected fun tapBottomTab(home: HomeFragment, title: String) =
        bottomTabs(home).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { title in texts(it.view) }.view.performClick() }

    /** The title of the selected bottom tab. */
    protected fun selectedBottomTab(home: HomeFragment): List<String> =
        bottomTabs(home).let { texts(it.getTabAt(it.selectedTabPosition)!!.view) }

    /** Taps the view showing [text] under [root] (the clickable view around it), scrolling its lists until it shows. */
    protected fun tapText(root: View, text: String) {
        runUntil { reveal(root, text) != null }
        // reveal is called again because the first call only proved the text can be shown; the
        // click goes to the nearest clickable ancestor.
        generateSequence(reveal(root, text)) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /** The view showing [text] under [root], its lists scrolled until it shows; null when none does. */
    protected fun reveal(root: View, text: String): View? = find(root, text) ?: lists(root).firstNotNullOfOrNull { list ->
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); find(root, text) }
    }

    private fun lists(v: View): List<RecyclerView> = when {
        // Invisible and gone subtrees are never scrolled.
        v.visibility != View.VISIBLE -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The subscribe button of the first media account in the feed. */
    protected fun subscribeButton(home: HomeFragment): View {
        val list = home.binding!!.listContentContainer
        // Row 2 is the media block; the button is null until that row is bound.
        val button = { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.mssItemSubBtn) }
        runUntil { button()?.isShown == true }
        return button()!!
    }

    /** The home feed for the stored user "7", signed in with the token "tok"; the backend with it. */
    protected fun startSignedInHome(): Pair<StandInBackend, HomeFragment> {
        val backend = startBackend(sample.dropLast(1) + ""","sessions": ["tok"]}""")
        RuntimeEnvironment.getApplication()
        // The id, token and auth code all belong to one user; commit() stores them before the home
        // screen starts.
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").putString("u_token_key", "tok").putString("user_auth_code_key", "tok").commit()
        return backend to startHome { it.adapter != null }
    }

    /** Starts the app from its launcher (consent given) and waits on the home feed until [ready]. */
    protected fun startHome(ready: (HomeFragment) -> Boolean): HomeFragment {
        RuntimeEnvironment.getApplication()
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
        // home() is looked up anew on every poll, since the fragment may not exist yet.
        runUntil { home(main.supportFragmentManager)?.let(ready) == true }
        return home(main.supportFragmentManager)!!
    }
}
