package com.sylato.rmt.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex: the full 32 characters, or the middle 16 (characters 8 to 23).
 */
object MD5Utils {

    @JvmStatic
    fun encodeBy32BitMD5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun encodeBy16BitMD5(text: String?): String = encodeBy32BitMD5(text).substring(8, 24)
}
