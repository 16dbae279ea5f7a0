/*
 * Walks every adapter row, records the subscription state of each column item in media and social
 * rows through the home view model, and then refreshes that row. The bundle work runs on the
 * caller's dispatcher; only notifyItemChanged switches to the main thread.
 */
package app.home

import android.os.Bundle
import com.sylato.rmt.home.HomeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionStateNotifyJob constructor(private val adapter: HomeAdapter, private val notifier: HomeAdapterNotifier) {
    suspend fun run() {
        adapter.items.forEachIndexed innerForEach@{ i, item ->
            val viewModel = notifier.viewModel
            val itemType = HomeItemType.values().firstOrNull {
                it.itemType == item.getInt("i_item_data_type")
            } ?: HomeItemType.UNKNOWN
            // Only media and social items carry a subscription state
            val subscribableType = when (itemType) {
                HomeItemType.MEDIAS, HomeItemType.SOCIAL -> itemType
                else -> null
            } ?: return@innerForEach
            // Rows without a columns list are skipped and not refreshed.
            val columns = item.getParcelableArrayList<Bundle>("pa_mss_columns_array_key") ?: return@innerForEach
            columns.forEach {
                val itemId = it.getString("s_mss_item_id_key")
                // Columns that lack an item id are left out.
                if (itemId != null) viewModel.putItemState(it, itemId, subscribableType)
            }
            // Adapter notifications must run on the main thread; i matches the row because items
            // is walked in order.
            withContext(Dispatchers.Main) {
                notifier.adapter.notifyItemChanged(i)
            }
        }
    }
}
