/*
 * Groups the state of one cached response: its URL, request method, Vary-related headers, status
 * code and message, headers, protocol, TLS handshake, and send and receive times in milliseconds.
 */
package com.sylato.rmt.repository

import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol

class AppCacheEntry() {

    private var url: String? = null
    private var varyHeaders: Headers? = null //记录 Vary 的key

    private var responseHeaders: Headers? = null
    private var receivedResponseMillis: Long = 0

    private var requestMethod: String? = null

    private var sentRequestMillis: Long = 0

    private var protocol: Protocol? = null
    private var code = 0
    private var message: String? = null
    private var handshake: Handshake? = null


}
