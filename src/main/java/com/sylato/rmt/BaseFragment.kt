/*
 * Base fragment that carries a per-instance identity value and passes key presses down through
 * nested BaseFragments for BaseActivity.onKeyDown.
 */
package com.sylato.rmt

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.sylato.rmt.repository.converter.AppUniversalContentConverter

open class BaseFragment : Fragment() {
    /**
     * The identity is created on first access and kept for the fragment's lifetime.
     */
    val uniqueIdData: Bundle by lazy {
        Bundle().apply {
            putString(
                "l_list_identity_key",
                AppUniversalContentConverter.generateIdentityValue()
            )
        }
    }

    /**
     * If the bundle lacks the key, a new value is returned but not stored back.
     */
    fun getIdentityValue(): String {
        return AppUniversalContentConverter.getIdentityValue(uniqueIdData) ?: run {
            Log.e("App", "this is impossible!!! run")
            AppUniversalContentConverter.generateIdentityValue()
        }
    }

    /** [getIdentityValue] as a property, for Kotlin callers. */
    @get:JvmName("identityValue")
    val identityValue: String
        get() = getIdentityValue()

    /**
     * 依次把按键交给子[BaseFragment]处理，任一子[BaseFragment]处理了就返回true
     * @see BaseActivity 开启的[Fragment]也会在[BaseActivity.onKeyDown]方法中遍历
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Child fragments are asked in manager order, and the search recurses through nested
        // children. The first one that returns true stops the search, and children of other types
        // are skipped.
        childFragmentManager.fragments.forEach { childFragment ->
            if ((childFragment as? BaseFragment)?.onKeyDown(keyCode, event) == true) {
                return@onKeyDown true
            }
        }
        // Subclasses override this to consume keys, calling super to keep their children involved.
        return false
    }
}
