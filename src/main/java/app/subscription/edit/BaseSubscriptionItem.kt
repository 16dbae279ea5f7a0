/*
 * Gives list items an identity from the "i_item_id_key" string in their Bundle. When the key is
 * absent it logs and falls back to "unknown". Equality and hashing use only that id, so any two
 * items without an id compare equal.
 */
package app.subscription.edit

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppUtils

abstract class BaseSubscriptionItem<VH : RecyclerView.ViewHolder>(
    val itemData: Bundle
) : eu.davidea.flexibleadapter.items.AbstractFlexibleItem<VH>() {
    val itemId = itemData
        .getString("i_item_id_key")
        .also {
            if (it == null) {
                AppUtils.log("AppFlexibleItem id is error!!!")
            }
        }
        ?: "unknown"

    final override fun equals(other: Any?): Boolean {
        return other is BaseSubscriptionItem<*> && other.itemId == itemId
    }

    final override fun hashCode(): Int {
        return itemId.hashCode()
    }
}
