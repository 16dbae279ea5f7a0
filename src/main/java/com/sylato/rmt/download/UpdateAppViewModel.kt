package com.sylato.rmt.download

import com.sylato.rmt.AppBaseViewModel

import kotlin.math.max

class UpdateAppViewModel : AppBaseViewModel() {

    /**
     * Any non-numeric part makes the whole parse fail and return null; null input also gives null.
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

    /**
     * True only when the server version is strictly newer than the local one, despite the name.
     */
    fun isVersionNotLower(serverVersionName: String?): Boolean {
        // local version name
        val list1 = "1.0.1".parseVersion()
        // An unparsable local version treats every server version as newer.
        if (list1 != null) {
            val list2 = serverVersionName.parseVersion()
            return when {
                list2 == null -> false
                else -> {
                    // Missing parts count as 0, so "1.0" and "1.0.0" compare equal.
                    fun Int.getVersion(theList: ArrayList<Int>): Int {
                        return theList.getOrNull(this) ?: 0
                    }
                    repeat(max(list1.size, list2.size)) {
                        val local = it.getVersion(list1)
                        val server = it.getVersion(list2)
                        if (server < local) {
                            return false
                        } else if (server > local) {
                            return true
                        }
                    }
                    // Equal versions are not an update.
                    false
                }
            }
        } else {
            return true
        }
    }

}
