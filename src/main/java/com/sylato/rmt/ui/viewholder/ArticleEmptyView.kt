package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.ViewGroup

import app.base.core.ext.applyDefaultMargins

import com.sylato.rmt.subscription.user.LayoutLoadingTipViewHolder

/**
 * 空视图
 */
class ArticleEmptyView(parent: ViewGroup) : LayoutLoadingTipViewHolder(parent) {


    init {
        // This view only shows the loading tip, so binding has nothing to set.
        applyDefaultMargins(mLoadingBinding)
    }
    override fun onBind(params: Bundle) {

    }

}
