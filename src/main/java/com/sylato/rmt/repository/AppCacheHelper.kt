/*
 * Pairs a DiskLruCache snapshot with its content type and length.
 */
package com.sylato.rmt.repository

import okhttp3.internal.cache.DiskLruCache

class AppCacheHelper (
    private val snapshot: DiskLruCache.Snapshot,
    private val contentType: String?,
    private val contentLength: String?
)
