/*
 * Row kinds for list bundles, stored as an int under the enum's simple class name; a missing key
 * reads as 0, Foot.
 */
package app.subscription.content

import android.os.Bundle

enum class ItemType(val itemType:Int) {
    Foot(0),
    ItemContent(1);
    companion object{
        val typeKey = ItemType::class.simpleName
        fun getItemType(itemData: Bundle):Int {
            return itemData.getInt(typeKey)
        }
    }
}
