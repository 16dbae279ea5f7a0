/*
 * Header-name strings shared by the networking layer: standard HTTP header names plus custom names
 * that carry per-request cache and parameter rules. Because they are `const val` in a companion,
 * each use is inlined as a compile-time string. `AppResponseInterceptor` strips
 * `CUSTOM_CACHE_CONTROL` from requests before they go out.
 */
package com.sylato.rmt.repository

class AppOkHttpConstants {
    companion object {
        ///Request header name
        const val USER_AGENT = "User-Agent"
        const val CONTENT_LENGTH = "Content-Length"
        const val ACCEPT_ENCODING = "Accept-Encoding"
        const val CONTENT_ENCODING = "Content-Encoding"
        /**
         * A header value, not a name; it is meant to pair with `ACCEPT_ENCODING` or
         * `CONTENT_ENCODING`.
         */
        const val GZIP = "gzip"
        const val CONTENT_TYPE = "Content-Type"


        ///custom okhttp header name
        const val CUSTOM_CACHE_CONTROL= "Custom-Cache-Control"
        /**
         * OkHttp matches header names case-insensitively, so the mixed hyphen, underscore and case
         * spellings here still match a lookup by the same constant.
         */
        const val CUSTOM_CACHE_VERSION = "custom-cache-version"
        const val CUSTOM_NEVER_PARAMS_NAMING = "custom-cache-never-params-naming-rule"
        const val CUSTOM_OPTIONAL_EXCLUDED_KEYS = "custom_optional_excluded_keys"
        const val CUSTOM_FULL_PARAMS_NAMING = "custom-cache-full-params-naming-rule"
        const val CUSTOM_EXCLUDED_PARAMS_NAMING = "custom-cache-excluded-params-naming-rule"
        const val CUSTOM_REQUEST_STRATEGY = "custom_request_strategy"
        const val CUSTOM_NAMING_STRATEGY = "custom_naming_strategy"

        const val CUSTOM_MAX_AGE = "custom-max-age"
        const val CUSTOM_ONLY_NET = "custom-only-net"
        const val CUSTOM_NO_STORE = "custom-no-store"

        const val CUSTOM_ONLY_CACHE = "custom_only_cache"
        const val CUSTOM_PRIOR_CACHE = "custom-prior-cache"
        const val CUSTOM_PRIOR_NET = "custom-prior-net"
    }
}
