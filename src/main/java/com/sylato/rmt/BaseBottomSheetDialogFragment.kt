/*
 * Base bottom sheet that gives each instance a lazily created identity value from
 * AppUniversalContentConverter.
 */
package com.sylato.rmt

import android.os.Bundle
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sylato.rmt.repository.converter.AppUniversalContentConverter

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * The identity is generated on first access and then stays the same for this instance.
     */
    private val uniqueIdData: Bundle by lazy {
        Bundle().apply {
            putString(
                "l_list_identity_key",
                AppUniversalContentConverter.generateIdentityValue()
            )
        }
    }

    fun getIdentityValue(): String {
        // The fallback value is freshly generated and not stored back.
        return AppUniversalContentConverter.getIdentityValue(uniqueIdData) ?: run {
            Log.e("App", "this is impossible!!! run")
            AppUniversalContentConverter.generateIdentityValue()
        }
    }
}
