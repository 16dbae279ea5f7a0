package com.sylato.rmt.ext

import android.content.Intent
import app.log2.AppUtils
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

/** True when all bits of [flag] are set on this intent's flags. */
fun Intent.hasFlag(flag: Int): Boolean = (flags and flag) == flag

/** Puts the loading tip into its loading state (the spinner shown, the error tip hidden). */
fun LayoutLoadingTip2Binding.initLoadingTip() {
    // Kept as an extension so Kotlin callers can write binding.initLoadingTip().
    AppUtils.initLoadingTip(this)
}
