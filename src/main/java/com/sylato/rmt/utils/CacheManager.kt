/*
 * Measures and clears the files under the application's cache directory, reached through
 * RmtApplication.instance, and formats the total size as whole megabytes for a settings string.
 */
package com.sylato.rmt.utils

import app.log2.AppUtils

import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication

class CacheManager {
    companion object {

        fun calculateCacheByteSize(): Double {
            val file = RmtApplication.instance.cacheDir
            // This first walk only logs each entry; the size comes from the second walk.
            file.walkTopDown().forEach {
                AppUtils.log(msg = "calculateCacheByteSize file:$it ")
            }
            val result = file.walkTopDown()
                .filter { it.isFile }
                .sumOf { it.length().toDouble() }
            AppUtils.log(msg = "calculateCacheByteSize result:$result ")
            return result
        }

        fun calculateCacheForDescribe(): String {
            // Integer megabytes truncate, so 5,767,168 bytes is 5.5 MB and shows as 5.
            return RmtApplication.instance.resources.getString(
                R.string.settings_cache_describe,
                (calculateCacheByteSize() / (1024 * 1024)).toInt()
            )
        }

        fun clearAllCache() {
            val file = RmtApplication.instance.cacheDir
            file.walkTopDown()
                .forEach {
                    try {
                        // Only files are deleted and directories stay; a failure on one file is
                        // ignored and the walk goes on.
                        if (it.isFile) {
                            it.delete()
                        }
                    } catch (e: Exception) {
                    }
                }
        }

    }
}
