package com.sylato.rmt.utils

import android.content.Context
import android.graphics.Typeface

/**
 * The app's text fonts: one normal and one bold typeface, shared by all text views. The app ships
 * no font files, so these are the system's default and default bold faces.
 */
class SYLATOFontManager private constructor() {

    val normalFont: Typeface = Typeface.DEFAULT

    val boldFont: Typeface = Typeface.DEFAULT_BOLD

    companion object {
        @Volatile
        private var instance: SYLATOFontManager? = null

        @JvmStatic
        fun getInstance(context: Context): SYLATOFontManager =
            instance ?: synchronized(this) { instance ?: SYLATOFontManager().also { instance = it } }
    }
}
