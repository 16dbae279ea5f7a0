package com.sylato.rmt.subscription.user

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import h.a.b.f.a

/**
 * 用户订阅的适配器
 */
class UserSubscriptionAdapter(items: ArrayList<a<RecyclerView.ViewHolder?>>) :
    FlexibleAdapter<a<RecyclerView.ViewHolder?>>(items)
