/*
 * Packs list-opening arguments into Bundles and reads back a list identity string, using fixed
 * string keys shared with whoever reads these Bundles.
 */
package com.sylato.rmt.repository.converter

import android.os.Bundle
import android.os.SystemClock
import com.sylato.rmt.repository.OpenInfoModel

class AppUniversalContentConverter {

    companion object {

        fun convert(openInfoModel: OpenInfoModel?, blockId: String? = null): Bundle {
            val bundle = Bundle()

            // A null model still writes every key, with null values for the model, title and URL.
            bundle.putParcelable("p_open_info_entities", openInfoModel)
            bundle.putString("s_block_id_key", blockId)
            bundle.putString("s_list_title_key", openInfoModel?.title)
            bundle.putString("s_list_api_url_key", openInfoModel?.openContentUrl)

            return bundle
        }

        /**
         * Built from milliseconds since boot, so two calls in the same millisecond return equal
         * values.
         */
        fun generateIdentityValue(): String = "ui:${SystemClock.elapsedRealtime()}"

        fun getIdentityValue(data: Bundle): String? =
            data.getString("l_list_identity_key")

        /**
         * Copies only the identity entry. A null input yields a Bundle holding null under that
         * key.
         */
        fun getAtMostOnlyIdentityBundle(data: Bundle?): Bundle {
            val bundle = Bundle()

            bundle.putString("l_list_identity_key", data?.getString("l_list_identity_key"))

            return bundle
        }
    }
}
