package com.sylato.rmt.subscription.user

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem as a

/**
 * 用户订阅的适配器
 */
class UserSubscriptionAdapter(items: ArrayList<a<RecyclerView.ViewHolder?>>, listeners: Any?) :
    FlexibleAdapter<a<RecyclerView.ViewHolder?>>(items, listeners)
