/*
 * Builds a User-Agent string on each read. It tries the WebView default first, then the
 * `http.agent` system property, then nothing. The chosen string has non-printable ASCII characters
 * escaped and "/ZKRMT/1.0" appended.
 */
package com.sylato.rmt.repository

import android.webkit.WebSettings
import com.sylato.rmt.RmtApplication

class AppUserAgentUtils {
    companion object{
        val userAgent:String
        get() {
            var userAgentIn: String?
            try {
                userAgentIn = WebSettings.getDefaultUserAgent(RmtApplication.getInstance())
            } catch (e: Exception) {
                userAgentIn = try {
                    System.getProperty("http.agent")
                } catch (e: Exception) {
                    null
                }
            }
            val sb: StringBuilder? = userAgentIn?.let {
                val builder = StringBuilder()
                for (i in 0 until it.length) {
                    val c: Char = it[i]
                    //非可见ASCII字符做unicode转义
                    if (c <= '\u001f' || c >= '\u007f') {
                        builder.append(String.format("\\u%04x", c.toInt()))
                    } else {
                        builder.append(c)
                    }
                }
                builder.append("/ZKRMT/1.0")
            }

            // When both sources fail, the header is just the suffix "/ZKRMT/1.0".
            return sb?.toString() ?: "/ZKRMT/1.0"

    }

    }
}
