/*
 * Decides whether a dotted numeric server version is newer than the local "1.0.1". It compares the
 * parts left to right and treats missing parts as 0.
 */
package com.sylato.rmt.download

import com.sylato.rmt.AppBaseViewModel

import kotlin.math.max

class UpdateAppViewModel : AppBaseViewModel() {

    /**
     * Returns null for a null receiver or for any part that is not an integer, such as "1.2.a" or
     * "".
     */
    private fun String?.parseVersion(): ArrayList<Int>? {
        return kotlin.runCatching {
            this?.run {
                ArrayList<Int>().apply {
                    split(".").forEach {
                        add(it.toInt())
                    }
                }
            }
        }.getOrNull()
    }

    fun isServerVersionNewer(serverVersionName: String?): Boolean {
        // local version name
        val localVersion = "1.0.1".parseVersion()
        if (localVersion != null) {
            val serverVersion = serverVersionName.parseVersion()
            return when {
                // A server version that cannot be parsed is never treated as newer.
                serverVersion == null -> false
                else -> {
                    fun Int.getVersion(versionParts: ArrayList<Int>): Int {
                        return versionParts.getOrNull(this) ?: 0
                    }
                    repeat(max(localVersion.size, serverVersion.size)) {
                        val local = it.getVersion(localVersion)
                        val server = it.getVersion(serverVersion)
                        if (server < local) {
                            return false
                        } else if (server > local) {
                            return true
                        }
                    }
                    false
                }
            }
        } else {
            return true
        }
    }

}
