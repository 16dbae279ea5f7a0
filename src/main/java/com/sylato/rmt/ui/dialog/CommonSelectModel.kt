/*
 * Converts an option's text and id to and from the Bundle keys the row view holder reads. When a
 * key is missing, fromBundle uses an empty string for the text and 0 for the id.
 */
package com.sylato.rmt.ui.dialog

import android.os.Bundle

data class CommonSelectModel(
    val text: String,
    val id: Int
) {
    companion object {
        const val S_ITEM_TITLE_TEXT = "s_item_title_text"
        const val I_ITEM_ID = "i_item_id"

        fun fromBundle(bundle: Bundle): CommonSelectModel {
            val text = bundle.getString(S_ITEM_TITLE_TEXT, "")
            val id = bundle.getInt(I_ITEM_ID)
            return CommonSelectModel(text, id)
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString(S_ITEM_TITLE_TEXT, text)
            putInt(I_ITEM_ID, id)
        }
    }
}
