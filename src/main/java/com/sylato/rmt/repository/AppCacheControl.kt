/*
 * Describes per-request cache settings carried in a custom Custom-Cache-Control header and
 * converts them in both directions. toHeaders turns the constructor fields, or a preset
 * headersValue string, into one header value of directives. The companion parse walks each header
 * with that name and splits it into directive and parameter pairs. It feeds these pairs to a
 * Builder, whose build makes a new instance. Directives the Builder does not know are ignored, and
 * fields no directive sets keep their defaults, such as -1 for version and maxAge.
 */
package com.sylato.rmt.repository

import app.log2.printLog
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.delimiterOffset
import okhttp3.internal.indexOfNonWhitespace

/**
 * Read-only once built; NEVER_OUT_DATE (-1) for maxAge and -1 for version are used when no value
 * is given.
 */
class AppCacheControl @JvmOverloads constructor(
    //---------------------Cache Strategy Cache Params
    val requestStrategy: String = "custom-prior-cache",
    val version: Int = NO_VERSION,
    val noStore: Boolean = DEFAULT_NO_STORE_VALUE,
    val maxAge: Int = NEVER_OUT_DATE,

    val fileNamingStrategy: String = "custom-cache-full-params-naming-rule",

    val excludedParamKeys: ArrayList<String>? = null, //排除的参数

    //---------------------

    //设置包含自定义文件策略的完整header字符串，不能和上面冲突
    private val headersValue: String? = null

) {
    /**
     * Builds the excluded-keys suffix that follows the other directives, starting with ';' rather
     * than ','; parse accepts either separator. Keys are trimmed and joined with '&', so [" a", "b
     * "] yields ";custom_optional_excluded_keys=a&b". A null list gives an empty string, while an
     * empty list gives the directive with an empty value.
     */
    private fun getExcludedKeysString(): String {

        return excludedParamKeys?.let {
            var acc = ";custom_optional_excluded_keys="
            excludedParamKeys.forEachIndexed { index, key ->
                val nowStr = if (index != it.size - 1) {
                    "$acc${key.trim()}$PARAMS_KEY_SEPARATOR"
                } else {
                    // The last key gets no trailing separator.
                    acc + key.trim()
                }
                printLog("OkHttp", "getExcludedKeysString index:$index, key:$key, acc:$acc, nowStr:$nowStr")

                acc = nowStr

            }
            acc

        } ?: ""

    }

    companion object {
        //自定义响应头格式参考：
        //服务端的header：Custom-Cache-Control: custom-cache-version=你的缓存版本,custom_request_strategy=请求策略,
        // custom-no-store, custom_optional_excluded_keys=key1&key2&key, custom-max-age=缓存有效期

        const val NEVER_OUT_DATE = -1

        private const val NO_VERSION = -1

        private const val DEFAULT_NO_STORE_VALUE = false

        private const val PARAMS_KEY_SEPARATOR = "&"

        /**
         * Reads every header named exactly Custom-Cache-Control into one Builder, so when several
         * such headers exist, a later directive overwrites an earlier one of the same name.
         */
        fun parse(headers: Headers): AppCacheControl {

            val builder = Builder()

            for (i in 0 until headers.size) {
                val name = headers.name(i)
                if (name == "Custom-Cache-Control") {
                    val value = headers.value(i)

                    var pos = 0
                    // Each pass takes one token. Text up to '=', ',' or ';' is the directive, and
                    // if '=' follows, text up to the next ',' or ';' is its parameter. For
                    // "custom-max-age=60,custom-no-store" this yields (custom-max-age, "60") and
                    // then (custom-no-store, null).
                    while (pos < value.length) {
                        val tokenStart = pos
                        pos = value.delimiterOffset("=,;", pos)
                        val directive = value.substring(tokenStart, pos).trim()
                        val parameter: String?
                        if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                            // At the end of the string this moves pos past the length, which ends
                            // the loop.
                            pos++ // Consume ',' or ';' (if necessary).
                            parameter = null
                        } else {
                            pos++ // Consume '='.
                            pos = value.indexOfNonWhitespace(pos)

                            val parameterStart = pos
                            pos = value.delimiterOffset(",;", pos)
                            parameter = value.substring(parameterStart, pos).trim()
                        }

                        printLog("OkHttp", "parse headers - directive:$directive,  parameter:$parameter")

                        builder.setValueByDirective(directive, parameter)
                    }
                }
            }

            return builder.build()

        }

    }

    private fun toCacheControlValueString(): String {
        // A preset string replaces all generated directives, so none of the other fields are
        // written.
        if (headersValue != null) return headersValue

        val noStoreStr = if (noStore) {
            ",custom-no-store"
        } else {
            ""
        }

        // With defaults this gives
        // "custom_request_strategy=custom-prior-cache,custom-cache-version=-1,custom-max-age=-1,custom_naming_strategy=custom-cache-full-params-naming-rule";
        // custom-no-store appears only when noStore is true.
        return "custom_request_strategy=$requestStrategy" +
                ",custom-cache-version=$version" +
                noStoreStr +
                ",custom-max-age=$maxAge" +
                ",custom_naming_strategy=$fileNamingStrategy" +
                getExcludedKeysString()

    }

    fun toHeaders(): Headers {

        return headersOf("Custom-Cache-Control", toCacheControlValueString())

    }

    /**
     * Mutable collector filled by parse or by callers; each setter returns the builder so calls
     * can be chained before build.
     */
    data class Builder(
        var requestStrategy: String = "custom-prior-cache",
        var noStore: Boolean = DEFAULT_NO_STORE_VALUE,
        var maxAge: Int = NEVER_OUT_DATE,
        var fileNamingStrategy: String = "custom-cache-full-params-naming-rule",
        var excludedParamKeys: ArrayList<String>? = null,
        var version: Int? = NO_VERSION,
        internal var headersValue: String? = null
    ) {
        /**
         * Unknown directives match no branch and are ignored. An absent parameter, or a number
         * that toIntOrNull rejects, leaves the current field unchanged.
         */
        fun setValueByDirective(directive: String, parameter: String?) {
            when (directive) {
                "custom-cache-version" -> {
                    parameter?.toIntOrNull()?.let { version = it }
                }
                "custom-no-store" -> {
                    // Set by the directive's presence alone; any parameter is not read.
                    noStore = true
                }
                "custom-max-age" -> {
                    parameter?.toIntOrNull()?.let { maxAge = it }
                }
                "custom_request_strategy" -> {
                    parameter?.let { requestStrategy = it }
                }
                "custom_naming_strategy" -> {
                    parameter?.let { fileNamingStrategy = it }

                }
                "custom_optional_excluded_keys" -> {
                    parameter?.let {
                        try {
                            // Keys are split on '&' without trimming; if this throws, the error is
                            // logged and the previous list is kept.
                            excludedParamKeys = it.split(PARAMS_KEY_SEPARATOR) as ArrayList<String>

                        } catch (e: Exception) {
                            printLog("OkHttp", "setValueByDirective excludedParamKeys error: ${e.message}")
                        }

                    }


                }

            }

        }

        fun setVersion(version: Int) = apply {
            this.version = version
        }

        fun setNoStore(noStore: Boolean) = apply {
            this.noStore = noStore
        }

        fun setMaxAge(maxAge: Int) = apply {
            this.maxAge = maxAge
        }

        fun setRequestStrategy(requestStrategy: String) = apply {
            this.requestStrategy = requestStrategy
        }

        fun setFileNamingStrategy(fileNamingStrategy: String) = apply {
            this.fileNamingStrategy = fileNamingStrategy
        }

        fun setExcludedParamKeys(excludedParamKeys: ArrayList<String>) = apply {
            this.excludedParamKeys = excludedParamKeys
        }

        fun build(): AppCacheControl {
            return AppCacheControl(
                version = version ?: NO_VERSION,
                noStore = noStore,
                maxAge = maxAge,
                requestStrategy = requestStrategy,
                fileNamingStrategy = fileNamingStrategy,
                excludedParamKeys = excludedParamKeys,
                headersValue = headersValue
            )
        }
    }

}
