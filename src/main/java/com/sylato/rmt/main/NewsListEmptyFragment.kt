/*
 * Shows a full-height empty-state tip in place of a news list. It inflates the loading-tip item,
 * switches it to the empty tip at once and stretches its height to fill the container. It makes no
 * request and holds no state.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log2.showEmptyTip
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.ItemLoadingTipBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

class NewsListEmptyFragment : BaseFragment(){

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            ItemLoadingTipBinding.inflate(inflater,container,false)

        LayoutLoadingTip2Binding.bind(binding.root).showEmptyTip()
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return binding.root
    }
}
