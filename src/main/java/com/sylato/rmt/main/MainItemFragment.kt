/*
 * Builds one bottom-tab page of the main screen from its argument bundle: a header with an
 * optional search entry, a title or logo, and a status bar and background styled by the arguments,
 * above a tab strip and a ViewPager2 of sub-tab pages. onCreateView reads every setting from
 * arguments, so they must be set before the view is created. SecondaryPagerAdapter turns each
 * child bundle into a SecondaryTabFragment whose arguments carry its page position, and onShow
 * uses that position to pass visibility on to the page on screen. binding and tabMediator exist
 * only between onCreateView and onDestroyView, and onShow and onHide do nothing outside that span.
 */
package com.sylato.rmt.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log2.AppUtils
import app.main.BannerLoadListener
import app.main.ContentListener
import app.main.IconStyleUpdater
import app.main.MainItemTabListener
import app.main.SearchEntranceBinder
import app.main.TabConfigurator
import app.main.ToolbarStyleUpdater
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayoutMediator
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.databinding.FragmentViewpagerBinding
import com.sylato.rmt.repository.SearchBtnModel
import com.sylato.rmt.repository.TabStyleModel
import com.bumptech.glide.Glide
import app.logging.EventLogger

class MainItemFragment : BaseFragment(), ContentListener {

    /**
     * Kept after onDestroyView; onShow reads its fragmentManager, which is this fragment's
     * childFragmentManager.
     */
    var pagerAdapter: SecondaryPagerAdapter? = null

    private var binding: FragmentViewpagerBinding? = null
    private var tabMediator: TabLayoutMediator? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onShow() {
        val innerBinding = binding ?: return
        val adapter = pagerAdapter ?: return

        val currentItem = innerBinding.childViewPager2.currentItem

        val fragmentManager = adapter.fragmentManager
        // Matches pages by the position that createFragment stores, and a page without that key
        // counts as position 0.
        val currentFragment = fragmentManager.fragments.firstOrNull {
            (it is SecondaryTabFragment) && (it.arguments?.getInt("i_position_in_parent_key") ?: 0) == currentItem
        } as? SecondaryTabFragment

        currentFragment?.onShow()
    }

    override fun onHide() {
        val innerBinding = binding ?: return

        AppUtils.logD(null, "onEnsureStatusBarColor in MainItem canShowBgByApiStyle:${canShowBgByApiStyle()}", 1)
        // Black is chosen only when the background flag is set and TabStyleModel treats the stored
        // bar style as light; every other case, including a missing style, uses white.
        if (canShowBgByApiStyle()) {
            var sbColor = Color.WHITE
            val mainStatusBarStyle = arguments?.getString("s_main_status_bar_style_key")
            if (mainStatusBarStyle != null) {
                AppUtils.logD(null, "onEnsureStatusBarColor MainItemFragment getMainStatusBarStyle:$mainStatusBarStyle ", 1)
                val enableBlack = TabStyleModel.isLightStatusBar(mainStatusBarStyle)
                if (enableBlack) {
                    sbColor = Color.BLACK
                }
            }
            AppUtils.ensureStatusBarColor(this, sbColor, innerBinding.mainInsetTopView)
        } else {
            AppUtils.ensureStatusBarColor(this, Color.WHITE, innerBinding.mainInsetTopView)
        }
    }

    private fun canShowBgByApiStyle(): Boolean {
        return arguments?.getBoolean("b_show_bg_flag_key") ?: false
    }

    fun getFragmentTag(): String? {
        // Falls back to the fragment manager tag when no tag argument was passed.
        return arguments?.getString("s_main_item_fragment_tag_key") ?: tag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val viewBinding = FragmentViewpagerBinding.inflate(inflater, container, false)
        binding = viewBinding

        AppUtils.applyTopInset(this, viewBinding.mainInsetTopView, viewBinding.root)

        // Start - 搜索按钮
        val searchEntranceBinder = SearchEntranceBinder(viewBinding, this)

        var isSupportSearch = false
        val searchModel = arguments?.getParcelable<SearchBtnModel>("p_search_visible_flag_key")
        if (searchModel != null) {
            val bridgeUrl = searchModel.searchBridgingUrl
            // isNetworkUrl accepts only http and https URLs, so a relative or empty bridging URL
            // leaves search off.
            if (bridgeUrl != null && URLUtil.isNetworkUrl(bridgeUrl)) {
                getFragmentTag()?.let { fragmentTag ->
                    searchEntranceBinder(fragmentTag, searchModel)
                    isSupportSearch = true
                }
            }
        }
        if (isSupportSearch) {
            viewBinding.leftIcon.visibility = View.VISIBLE
        } else {
            // Clearing the listener as well as hiding the icon means no search action stays
            // attached to it.
            viewBinding.leftIcon.setOnClickListener(null)
            viewBinding.leftIcon.visibility = View.GONE
        }
        // Only the exact value "logo" shows the logo icon; any other value, or none, shows the
        // text title from s_main_title_key.
        when (arguments?.getString("s_banner_style_flag_key")) {
            "logo" -> {
                viewBinding.rightIcon.visibility = View.VISIBLE
                viewBinding.serverTabTitle.visibility = View.GONE
            }
            else -> {
                viewBinding.rightIcon.visibility = View.GONE
                viewBinding.serverTabTitle.visibility = View.VISIBLE
                viewBinding.serverTabTitle.text = arguments?.getString("s_main_title_key")
            }
        }

        // Applies the status bar colour now that binding is set, since onHide returns early
        // without it.
        onHide()

        val bannerImage = viewBinding.childTabBgView
        val iconStyleUpdater = IconStyleUpdater(viewBinding, this)

        val toolbarStyleUpdater = ToolbarStyleUpdater(viewBinding, this)

        val canShowBgByApiStyle = canShowBgByApiStyle()
        EventLogger.logFlag(canShowBgByApiStyle, "MainItemFragment loadBanner canShowBgByApiStyle:", null, 1)
        if (canShowBgByApiStyle) {
            arguments?.getInt("i_bg_color_key")?.let { bgColor ->
                bannerImage.setImageDrawable(ColorDrawable(bgColor))

                iconStyleUpdater()
            }

            arguments?.getString("s_bg_pic_url_key")?.let { s ->
                val bannerUrl = if (URLUtil.isNetworkUrl(s)) {
                    s
                } else {
                    null
                }
                // A non-network picture URL is ignored, which leaves any colour drawable set above
                // in place.
                if (bannerUrl != null) {
                    iconStyleUpdater()
                    // Loading through the application context ties the request to the app rather
                    // than to this fragment's view lifecycle.
                    Glide.with(RmtApplication.instance)
                        .asBitmap()
                        .addListener(BannerLoadListener(iconStyleUpdater))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .let { it.load(bannerUrl) }
                        .centerCrop()
                        .into(bannerImage)
                }
            }
        } else {
            // Without the background flag only the toolbar style is applied, and the colour and
            // picture arguments are not read.
            toolbarStyleUpdater()
        }

        activity?.apply {
            viewBinding.tabLayout.removeAllTabs()

            // A missing child list becomes empty, so the adapter gets zero pages and not the null
            // case that yields one empty page.
            val children =
                arguments?.getParcelableArrayList<Bundle>("pal_main_item_child_entities_key") ?: arrayListOf()
            // For example, 1 entry gives GONE while the pager still shows that single page.
            val isTabCountGroupLess = children.size < 2
            if (isTabCountGroupLess) {
                viewBinding.tabLayout.visibility = View.GONE
            } else {
                viewBinding.tabLayout.visibility = View.VISIBLE
            }

            val pagerAdapter = SecondaryPagerAdapter(childFragmentManager, this@MainItemFragment.lifecycle, children)
            viewBinding.childViewPager2.adapter = pagerAdapter
            viewBinding.childViewPager2.isNestedScrollingEnabled = true
            // Keeps one page on each side of the current one created.
            viewBinding.childViewPager2.offscreenPageLimit = 1

            this@MainItemFragment.pagerAdapter = pagerAdapter

            viewBinding.tabLayout.addOnTabSelectedListener(MainItemTabListener(this@MainItemFragment))

            val mediator = TabLayoutMediator(
                viewBinding.tabLayout,
                viewBinding.childViewPager2,
                TabConfigurator(viewBinding, this@MainItemFragment),
            )
            // attach needs the pager's adapter already set, which is why it follows the adapter
            // assignment; it then keeps tabs and pages in step.
            mediator.attach()

            tabMediator = mediator
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching before the binding is dropped stops the mediator from keeping listeners on
        // views that are being discarded.
        tabMediator?.detach()
        binding = null
    }

    class SecondaryPagerAdapter(
        val fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val secondEntities: ArrayList<Bundle>?,
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            // getOrNull turns an out-of-range position or a null list into the empty page below.
            val secondEntity = secondEntities?.getOrNull(position)
            val fragment = if (secondEntity != null) {
                SecondaryTabFragment().apply {
                    try {
                        val bundle = arguments
                            ?: Bundle()
                        // The position is written before putAll, so an entity carrying the same
                        // key would override it; for example, position 2 gives the key the value 2
                        // unless the entity has its own.
                        bundle.putInt("i_position_in_parent_key", position)
                        bundle.putAll(secondEntity)

                        // A new fragment has no arguments yet, so bundle is a fresh Bundle that
                        // must be assigned back.
                        arguments = bundle
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                null
            }

            return fragment ?: NewsListEmptyFragment()
        }

        override fun getItemCount(): Int {
            // A null list still reports one page, which createFragment fills with
            // NewsListEmptyFragment, while an empty list reports none.
            return secondEntities?.size ?: 1
        }
    }
}
