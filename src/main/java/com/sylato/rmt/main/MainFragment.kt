package com.sylato.rmt.main

import app.event.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.authorized.AuthEvent
import app.log2.AppUtils
import app.main.BottomTabDotObserver
import app.main.BottomTabManager
import app.main.LoadingErrorHandler
import app.main.MainFragmentFactory
import app.main.MainTabEvent
import app.main.MainTabsLoadedHandler
import app.main.ResumeMsgExpireObserver
import app.main.core.util.StatusBarUtils
import com.sylato.rmt.observeData
import app.msg.center.MsgCountKey
import app.msg.center.UserMsgRepository
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentMainBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

class MainFragment : BaseFragment() {

    var binding: FragmentMainBinding? = null

    //加载数据状态提示
    lateinit var loadingTipBinding: LayoutLoadingTip2Binding

    var adapter: MainFragmentFactory? = null
    var tabHelper: BottomTabManager? = null
    val viewModel by viewModels<MainViewModel>()

    companion object {

        const val DEFAULT_CODE = 0

    }

    fun loadMainUiLayer() {
        // Does nothing when there is no view binding, i.e. before onCreateView or after onDestroy.
        val binding = binding ?: return
        AppUtils.log(msg = "start getMainUILayerData ")
        viewModel.getMainUILayerData(getIdentityValue()).observeData(this) {
            onSuccess(MainTabsLoadedHandler(this@MainFragment, binding))
            onError(LoadingErrorHandler(this@MainFragment))
        }
    }

    /**
     * 用户认证变化后，记录消息数过期检查的结果
     */
    object AuthChangeObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            AppUtils.log(msg = "auth change checkMsgCountExpire complete, $t")
        }
    }

    /**
     * The loading tip is shown before any data request. Success and error handlers of
     * loadMainUiLayer take over from there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        activity?.run {
            StatusBarUtils.setTransparentStatusBar(this)
        }
        LayoutLoadingTip2Binding.bind(binding.root).apply {
            loadingTipBinding = this
            AppUtils.showLoadingTip(this)
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the tab listener and empties the tab configs so they hold no references to this
        // fragment after it is destroyed.
        tabHelper?.run {
            tabLayout.removeOnTabSelectedListener(tabSelectionListener)
            tabLayout.removeAllTabs()
            tabConfigs.clear()
            tabsByConfig.clear()
        }

        // The binding is cleared here, after the tab cleanup, so later callbacks return early.
        binding = null

    }

    override fun onResume() {
        super.onResume()
        UserMsgRepository.getInstance().run {
            // Observed with viewLifecycleOwner, so the observer is dropped when the view is
            // destroyed.
            getLatestMsgCount().observe(viewLifecycleOwner, ResumeMsgExpireObserver.instance)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reacts only to DoSelected events that carry a tab key. If no tab matches, the selection
        // stays as it is.
        viewLifecycleOwner.observeEvent<MainTabEvent>(MainTabEvent.MAIN_TAB_EVENT_RECEIVER_ID) { event ->
            val binding = binding ?: return@observeEvent
            if (event != MainTabEvent.DoSelected) return@observeEvent
            val tabKey = getString("s_bottom_tab_item_key") ?: return@observeEvent
            binding.run {
                val selectTab = tabLayout.run {
                    (0 until tabCount).firstNotNullOfOrNull {
                        val tab = getTabAt(it) ?: return@firstNotNullOfOrNull null
                        // tag 按分隔符拆分后的最后一段即 tab 的 key
                        val tabItemKey = (tab.tag as? BottomTabManager.TabConfig)?.tag?.split("(-~!@#$%^*-)")?.last()
                        tab.takeIf { tabItemKey == tabKey }
                    }
                } ?: return@observeEvent

                tabLayout.selectTab(selectTab)
            }
        }

        viewLifecycleOwner.observeEvent<AuthEvent>(AuthEvent.className) {
            // After an auth change the latest message count is observed again, and the expiry
            // check result is logged.
            UserMsgRepository.getInstance().getLatestMsgCount().observe(viewLifecycleOwner, AuthChangeObserver)
        }
        // 底部消息未读观察者；
        UserMsgRepository.getInstance().getMsgCount(MsgCountKey.TOTAL).observe(viewLifecycleOwner, BottomTabDotObserver(this@MainFragment))

        // Called after the event and count observers are registered.
        loadMainUiLayer()
    }

}
