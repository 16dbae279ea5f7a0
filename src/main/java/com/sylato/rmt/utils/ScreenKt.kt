package com.sylato.rmt.utils

import android.content.Context

/** The height of the screen in pixels. */
fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
