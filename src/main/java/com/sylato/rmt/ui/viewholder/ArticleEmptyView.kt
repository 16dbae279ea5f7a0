package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.ViewGroup

import app.log2.showEmptyTip

import com.sylato.rmt.subscription.user.LayoutLoadingTipViewHolder

/**
 * 空视图
 */
class ArticleEmptyView(parent: ViewGroup) : LayoutLoadingTipViewHolder(parent) {


    init {
        // This view only shows the empty tip, so binding has nothing to set.
        mLoadingBinding.showEmptyTip()
    }
    override fun onBind(params: Bundle) {

    }

}
