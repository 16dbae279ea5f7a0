/*
 * Shows a vertical list built from the fragment's arguments bundle. onCreateView inflates the
 * layout and binds the loading tip to the same root. onViewCreated then configures the
 * RecyclerView, attaches an adapter built from the arguments, and hides the loading views. The
 * companion supplies ready-made argument bundles for the normal state (0) and the error state
 * (-1), both stored under one key.
 */
package com.sylato.rmt.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentAppUniversalListBinding
import com.sylato.rmt.databinding.LayoutLoadingTipBinding

class AppUniversalListFragment: BaseFragment() {

    companion object {

        const val KEY_UNIVERSAL_LIST_DATA: String = "universal_list_arg_state_key"

        val STATE_NORMAL_ARGS: Bundle = Bundle().apply { putInt(KEY_UNIVERSAL_LIST_DATA, 0) }
        val STATE_ERROR_ARGS: Bundle = Bundle().apply { putInt(KEY_UNIVERSAL_LIST_DATA, -1) }

    }

    private lateinit var mBinding: FragmentAppUniversalListBinding
    private lateinit var mLoadingBinding: LayoutLoadingTipBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentAppUniversalListBinding.inflate(inflater, container, false)
        // The loading tip views are looked up inside the fragment's own layout, so nothing is
        // inflated separately.
        mLoadingBinding = LayoutLoadingTipBinding.bind(mBinding.root)

        return mBinding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, this returns before an adapter is set and before the loading views
        // are hidden, so they keep their layout visibility.
        val arguments = arguments ?: return

        mBinding.universalRecyclerView.apply {
            isNestedScrollingEnabled = false
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            itemAnimator = null // 不需要刷新动画
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = AppUniversalAdapter.fromServerData(arguments, this@AppUniversalListFragment)

            adapter?.notifyDataSetChanged()
        }

        mLoadingBinding.tipLayout.visibility = View.GONE
        mLoadingBinding.loadingProgressBar.visibility = View.GONE
    }
}
