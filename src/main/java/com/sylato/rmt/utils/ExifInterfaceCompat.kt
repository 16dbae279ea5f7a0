package com.sylato.rmt.utils

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

/**
 * The rotation (0, 90, 180 or 270 degrees) a photo's EXIF orientation asks for; 0 when the image
 * has none or can't be read.
 */
object ExifInterfaceCompat {

    @JvmStatic
    fun getExifOrientation(uri: Uri, context: Context): Int = runCatching {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            ExifInterface(stream).rotationDegrees
        } ?: 0
    }.getOrDefault(0)
}
