package com.sylato.rmt.subscription.user

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * 用户订阅的适配器
 */
class UserSubscriptionAdapter(items: ArrayList<AbstractFlexibleItem<RecyclerView.ViewHolder?>>, listeners: Any?) :
    FlexibleAdapter<AbstractFlexibleItem<RecyclerView.ViewHolder?>>(items, listeners)
