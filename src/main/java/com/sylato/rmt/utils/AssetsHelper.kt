/*
 * Loads a bundled asset as UTF-8 text by copying its stream into an in-memory buffer; readString
 * closes the asset stream, and the extension only copies.
 */
package com.sylato.rmt.utils

import android.content.Context

import java.io.ByteArrayOutputStream
import java.io.InputStream

object AssetsHelper {
    private const val BUFFER_SIZE = 1024 * 8
    fun readString(context: Context, filePath: String): String? {
        // A missing asset or a read failure returns null rather than throwing.
        return kotlin.runCatching {
            context.assets.open(filePath).use {
                return@use it.toOutputStream().toString("UTF-8")
            }
        }.getOrNull()
    }

    fun InputStream.toOutputStream(): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        output.use { out ->
            val buffer = ByteArray(BUFFER_SIZE)
            // Copies in 8 KB chunks until read returns -1.
            var read: Int = read(buffer, 0, buffer.size)
            while (read != -1) {
                out.write(buffer, 0, read)
                read = read(buffer, 0, buffer.size)
            }
        }

        return output
    }
}
