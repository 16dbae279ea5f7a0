/*
 * Reads an item bundle's ui type int; a missing key yields 0.
 */
package app.comment.ui.action

import android.os.Bundle

/**
 * 获取item的UI类型
 */
object ItemUiTypeGetter : (Bundle) -> Int {

    override fun invoke(bundle: Bundle): Int {
        return bundle.getInt("i_item_ui_type_key")
    }
}
