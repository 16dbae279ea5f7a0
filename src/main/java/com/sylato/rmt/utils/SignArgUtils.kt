package com.sylato.rmt.utils

/**
 * Signs a request that carries a sign_arg query param: sign_arg lists, comma separated, the names
 * of the params to sign. Each is taken from the request's own params, else from the common params,
 * joined in the listed order as name=value with '&', followed by "&_time=" and the time, and the
 * MD5 of that text is the _flag.
 */
object SignArgUtils {

    /**
     * Null when sign_arg names no param, so the request goes out unsigned.
     */
    fun buildFlagBySignArg(
        signArg: String,
        time: String,
        requestParams: Map<String, String>,
        baseParams: Map<String, String>
    ): String? {
        val names = signArg.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (names.isEmpty()) return null
        val text = names.joinToString("&") { name ->
            "$name=${requestParams[name] ?: baseParams[name] ?: ""}"
        }
        return MD5Utils.encodeBy32BitMD5("$text&_time=$time")
    }
}
