/*
 * Defines list row kinds with integer type codes; toBundle stores the code under "i_item_type" and
 * merges in optional extra data.
 */
package app.report

import android.os.Bundle

enum class ListItemType constructor(val itemType: Int, flag: String) {
    MoreBtnItem(4, "MoreBtnItem"),
    GroupTitleItem(5, "GroupTitleItem"),
    Banner(9, "banner"),
    InsertTop(10, "InsertTop"),
    InvisibleItem(-1, "InvisibleItem");

    fun toBundle(data: Bundle? = null): Bundle {
        val bundle = Bundle()
        bundle.putInt("i_item_type", itemType)
        if (data != null) {
            // putAll runs last, so an "i_item_type" inside data replaces the enum's code.
            bundle.putAll(data)
        }
        return bundle
    }

    companion object
}
