/*
 * Builds the "mine" screen by inflating a binding and filling a RecyclerView through one
 * SettingsAdapter, whose rows come from the view model's LiveData. It refreshes the header through
 * MineInfoUpdater when no login is cached or an auth event arrives. Each of the three nested
 * Observer classes reads an enum name from a Bundle under that enum's simple class name, can
 * remove that key, and drops the Bundle when the key is absent or invalid. Auth events rebuild the
 * header, view events go to eventReporter, and click events update the check-in row, start
 * activities or forward to eventReporter.
 */
package com.sylato.rmt.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.authorized.AuthEvent
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.comment.ui.EventType
import app.comment.ui.NewsDetailViewModelDelegate
import app.log.PushManager2
import app.log2.AppUtils
import app.main.ContentListener
import app.mine.MineDataObserver
import app.settings.MineInfoUpdater
import app.stats.ClickAction
import app.subscription.content.SubscriptionContentType
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.databinding.FragmentMineLayoutBinding
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.settings.SettingsActivity
import com.sylato.rmt.settings.SettingsAdapter
import com.sylato.rmt.subscription.SubscriptionActivity
import com.sylato.rmt.webkit.BrowserActivity
import app.toast.ToastFactory
import android.content.Intent
import android.graphics.Color
import android.widget.Toast

class MineFragment : BaseFragment(), ContentListener
{
    // Nullable so the view can be released in onDestroyView while the fragment survives; every
    // later access goes through ?.
    private var binding:FragmentMineLayoutBinding? = null
    // One adapter instance serves both the list (set in onViewCreated) and eventHandler, so header
    // and check-in updates edit the same mListData the RecyclerView shows.
    private val settingsAdapter = SettingsAdapter()
    val viewModel:MineViewModel by viewModels()
    // Public and @JvmField because the nested observers reach it through their fragment reference.
    @JvmField val eventHandler = MineInfoUpdater(settingsAdapter)
    private val eventReporter:NewsDetailViewModelDelegate = NewsDetailViewModelDelegate(this@MineFragment)

    // binding is assigned before onHide runs, so onHide's binding?.apply already sees the new view
    // and sets the white status bar on first creation.
    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View = FragmentMineLayoutBinding.inflate(inflater, container, false).apply {
        binding = this
        AppUtils.applyInsets(this@MineFragment, mainInsetTopView, root)
        onHide()
    }.root

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Drops the view reference so the destroyed view tree is not held by the fragment.
        binding = null
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding?.mineListContainer?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = settingsAdapter
        }
        // Observed with viewLifecycleOwner, so the observer stops with the view and a fresh one is
        // attached after each view recreation.
        val liveData:LiveData<ArrayList<Bundle>> = viewModel.getSettingsData(identityValue)
        liveData.observe(viewLifecycleOwner, MineDataObserver(this@MineFragment))
    }

    /**
     * 没有缓存的用户id和token时，把头部刷新为未登录状态
     */
    override fun onResume()
    {
        super.onResume()

        val store = UserInfoStore()
        val userId:String? = store.userId
        // The token is read only when a user id exists; a null id leaves token null and counts as
        // logged out.
        val token:String? = userId?.let { store.mSharedPreferences.getString("u_token_key", null) }
        // A blank id or token, such as "  ", is treated like a missing one.
        val loginSuc:Boolean = if (userId != null && token != null && !userId.isBlank() && !token.isBlank())
        {
            NoOpUserInfoCallback(store, userId, token)
            true
        }
        else
            false
        // With a cached login the header is left as is; only the logged-out case resets it here.
        if (loginSuc) return

        // Passing false skips the default-argument check in createSettingsLoginData, giving a
        // Bundle with only b_has_login_key set to false.
        eventHandler.updateMineInfo(viewModel.createSettingsLoginData(false))
    }

    /**
     * 观察登录、退出登录事件
     */
    class EventObserverAuth<T:Any?>(private val consume:Boolean, private val owner:LifecycleOwner, private val fragment:MineFragment):Observer<Any?>
    {
        override fun onChanged(args:Any?)
        {
            if (args !is Bundle) return
            // runCatching turns an unknown name, which makes enumValueOf throw, into null; like a
            // missing key, that ends handling through the return.
            val eventType:AuthEvent = kotlin.runCatching {
                val simpleName = AuthEvent::class.simpleName
                val value = args.getString(simpleName)
                if (value != null)
                {
                    // With consume set, the key is removed from the shared Bundle, so any later
                    // reader of the same Bundle finds no event and ignores it.
                    if (consume)
                        args.remove(simpleName)
                    enumValueOf<AuthEvent>(value)
                }
                else
                    null
            }.getOrNull() ?: return
            AppUtils.logDebug(message = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            AppUtils.logDebug(message = "MineFragment receive eventType:$eventType")
            // Uses the default argument, so login state is re-read from the cache for both login
            // and logout events.
            fragment.eventHandler.updateMineInfo(fragment.viewModel.createSettingsLoginData())
            PushManager2.getInstance().bind(fragment.viewLifecycleOwner)
        }
    }

    /**
     * 观察交给 eventReporter 处理的事件
     */
    class EventObserverView<T:Any?>(private val consume:Boolean, private val owner:LifecycleOwner, private val fragment:MineFragment):Observer<Any?>
    {
        override fun onChanged(args:Any?)
        {
            if (args !is Bundle) return
            // Decoded the same way as in EventObserverAuth; the whole Bundle, with any other
            // extras, is passed on to eventReporter.
            val eventType:EventType = kotlin.runCatching {
                val simpleName = EventType::class.simpleName
                val value = args.getString(simpleName)
                    if (value != null)
                    {
                        if (consume)
                            args.remove(simpleName)
                        enumValueOf<EventType>(value)
                    }
                    else
                        null
                }.getOrNull() ?: return
            AppUtils.logDebug(message = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            fragment.eventReporter.onDelegateObserveEvent(eventType, args)
        }
    }

    /**
     * 观察每个点击事件
     */
    class EventObserverClick<T:Any?>(private val consume:Boolean, private val owner:LifecycleOwner, private val fragment:MineFragment):Observer<Any?>
    {
        override fun onChanged(args:Any?)
        {
            if (args !is Bundle) return
            // Only the four ClickAction cases below act; every other value falls into the empty
            // else.
            val eventType:ClickAction = kotlin.runCatching {
                val simpleName = ClickAction::class.simpleName
                val value = args.getString(simpleName)
                    if (value != null)
                    {
                        if (consume)
                            args.remove(simpleName)
                        enumValueOf<ClickAction>(value)
                    }
                    else
                        null
                }.getOrNull() ?: return
            AppUtils.logDebug(message = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            when (eventType)
            {
                ClickAction.ClickCheckInBtn -> {
                    // Marks the check-in item (item type 4) as checked in
                    val updater = fragment.eventHandler
                    // Picks the first row whose i_item_type_key is 4; with no such row the index
                    // is -1 and no row changes, but the success toast still shows.
                    updater.adapter.mListData.indexOfFirst { it.getInt("i_item_type_key") == 4 }.takeIf { it != -1 }?.let { index ->
                        updater.adapter.mListData.getOrNull(index)?.let { item ->
                            item.putInt("i_check_in_status_key", 1)
                            // Notifying just this index makes the adapter rebind only the check-in
                            // row.
                            updater.adapter.notifyItemChanged(index)
                        }
                    }
                    ToastFactory.makeText(fragment.context, R.string.mine_check_in_success_text, Toast.LENGTH_SHORT).show()
                }

                ClickAction.ClickPhoneLogin -> fragment.startActivity(Intent(fragment.activity, AuthorizedActivity::class.java))

                ClickAction.ClickInfoLogin -> fragment.activity?.let {
                    // The id is read straight from preferences under u_id_key and is null when
                    // none is cached.
                    val uid = UserInfoStore().mSharedPreferences.getString("u_id_key", null)
                    it.startActivity(PersonalActActivity.createIntent(it, uid))
                }

                ClickAction.ClickItem -> {
                    // -1 is the fallback when the Bundle holds no item id, and such clicks are
                    // ignored.
                    val intValue = args.getInt("i_item_id_key", -1)
                    if (intValue == -1 || eventType != ClickAction.ClickItem) return
                    (fragment.activity ?: return).apply {
                        // Item ids are string resource ids of row titles, so each branch matches a
                        // row by its title; an unmatched id does nothing.
                        when (intValue)
                        {
                            R.string.title_news_media_center -> {
                                fragment.startActivity(SubscriptionActivity.LAUNCHER.createIntent(this, SubscriptionContentType.News, 0))
                            }
                            R.string.title_revelation_center -> {
                                // Both web rows open BrowserActivity with a URL from
                                // ApiCommonManager and the row title as the page title.
                                fragment.startActivity(BrowserActivity.newIntent(this, ApiCommonManager.instance.clueListUrl, fragment.getString(R.string.title_revelation_center)))
                            }
                            R.string.title_activity_center -> {
                                fragment.startActivity(BrowserActivity.newIntent(this, ApiCommonManager.instance.activityListUrl, fragment.getString(R.string.title_activity_center)))
                            }
                            R.string.title_favor_and_history -> {
                                // These three rows are not opened here; they are mapped to
                                // EventType values and handed to eventReporter together with the
                                // click Bundle.
                                fragment.eventReporter.onDelegateObserveEvent(EventType.EnterCollectionPage, args)
                            }

                            R.string.title_interaction -> {
                                fragment.eventReporter.onDelegateObserveEvent(EventType.EnterMyInteractionPage, args)
                            }
                            R.string.title_message_center -> {
                                fragment.eventReporter.onDelegateObserveEvent(EventType.EnterMsgCenterPage, args)
                            }
                            R.string.title_debug -> {
                                fragment.startActivity(SettingsActivity.createIntent(this, SettingsActivity.SettingsType.SETTINGS))
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onShow()
    {

    }

    // Also called from onCreateView; before a view exists or after onDestroyView, binding is null
    // and only the log line runs.
    override fun onHide()
    {
        AppUtils.logDebug(message = "onEnsureStatusBarColor MineFragment")
        binding?.apply {
            AppUtils.setStatusBarColor(this@MineFragment, Color.WHITE, mainInsetTopView)
        }
    }
}
