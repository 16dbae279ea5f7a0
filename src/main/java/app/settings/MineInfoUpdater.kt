/*
 * Merges new personal-info values into the adapter's MineInfo row and redraws only that row.
 */
package app.settings

import android.os.Bundle
import com.sylato.rmt.settings.SettingsAdapter

class MineInfoUpdater constructor(@JvmField val adapter: SettingsAdapter) {
    fun updateMineInfo(itemData: Bundle) {
        // 只更新第一个个人信息item
        for ((index, innerItemData) in adapter.mListData.withIndex()) {
            if (innerItemData.getInt("i_item_type_key") == ItemType.MineInfo.itemType) {
                // putAll keeps the row's other keys and overwrites matching ones. If no row has
                // the MineInfo type, nothing changes.
                innerItemData.putAll(itemData)
                adapter.notifyItemChanged(index)
                break
            }
        }
    }
}
