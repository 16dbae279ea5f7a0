/*
 * Shows a two-page screen with a tab strip, where each page is a FavAndHistoryFragment. Each page
 * gets an int under "arg_flag_key" that picks its list: 1 for FAV and 2 for HISTORY. onCreate
 * wires the back and edit buttons and sets the pager adapter before it builds and attaches the
 * TabLayoutMediator. onDestroy detaches that mediator, so it must be assigned in onCreate first.
 * editState in the activity's view model is observed through FavCountObserver, and
 * updateEditButton turns state codes into the edit button's look.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fav.listeners.FavCloseClickListener
import app.fav.listeners.FavCountObserver
import app.fav.listeners.FavEditClickListener
import app.fav.listeners.FavHistoryTab
import app.fav.listeners.FavHistoryTabListener
import app.fav.listeners.FavTabConfigStrategy
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityFavAndHistoryBinding

/**
 * 收藏&浏览历史 页面
 */
class FavAndHistoryActivity : BaseActivity() {
    companion object {
        const val NO_FLAG = 0
    }

    lateinit var mBinding: ActivityFavAndHistoryBinding
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<FavAndHistoryActViewModel>()
    /**
     * Read in onDestroy, so it has to be assigned during onCreate.
     */
    private lateinit var mTabLayoutMediator: TabLayoutMediator

    inner class FavAndHistoryPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Picks the tab whose position matches, and any position no tab declares falls back to
         * FAV, which gives flag 1.
         */
        override fun createFragment(position: Int): Fragment {
            return when (FavHistoryTab.values().firstOrNull {
                it.position == position
            } ?: FavHistoryTab.FAV) {
                FavHistoryTab.FAV -> {
                    FavAndHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putInt("arg_flag_key", 1)
                        }
                    }
                }

                FavHistoryTab.HISTORY -> {
                    FavAndHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putInt("arg_flag_key", 2)
                        }
                    }
                }
            }
        }

        /**
         * The page count equals the enum size, so pages and tab entries stay in step.
         */
        override fun getItemCount(): Int {
            return FavHistoryTab.values().size
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFavAndHistoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // 关闭
        mBinding.favHBackBtn.setOnClickListener(
            FavCloseClickListener(this)
        )

        // 编辑
        mBinding.favHEditBtn.setOnClickListener(
            FavEditClickListener.editListener
        )

        // 收藏 浏览历史 分页
        mBinding.favHPager.apply {
            // The adapter is set before attach below, because TabLayoutMediator.attach throws if
            // the pager has no adapter.
            adapter = FavAndHistoryPagerAdapter(this@FavAndHistoryActivity)
            AppUtils.setupViewPager(this)
            // With two pages, a limit of 2 keeps both fragments alive while the user switches
            // tabs.
            offscreenPageLimit = 2
        }

        // 收藏 浏览历史 页签配置
        mTabLayoutMediator = TabLayoutMediator(mBinding.favHTopTab, mBinding.favHPager,
            FavTabConfigStrategy(this)
        )

        mBinding.favHTopTab.addOnTabSelectedListener(
            FavHistoryTabListener(
                this
            )
        )

        // Any exception from attach, such as attaching twice, is swallowed, so the tabs may stay
        // unconfigured without a crash.
        runCatching {
            mTabLayoutMediator.attach()
        }

        viewModel.editState.observe(
            this,
            FavCountObserver(this)
        )
    }

    /**
     * A value of 1 shows the edit text, 2 shows the cancel text and 4 hides the button. Any other
     * value, such as 3, leaves the button unchanged.
     */
    fun updateEditButton(it: Int) {
        when (it) {
            // 非编辑状态
            1 -> {
                mBinding.favHEditBtn.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.fav_h_edit_text)
                }
            }

            // 编辑状态
            2 -> {
                mBinding.favHEditBtn.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.fav_h_cancel_text)
                }
            }

            4 -> {
                mBinding.favHEditBtn.apply {
                    visibility = View.GONE
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the listeners the mediator registered on the tab layout and pager.
        mTabLayoutMediator.detach()
    }
}
