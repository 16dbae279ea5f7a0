package com.sylato.rmt.repository

/**
 * The stat codes the app reacts to.
 */
enum class ApiStatCode(val code: String) {
    SUCCESS("1"),
    FAILURE("0"),
    AUTHORIZED_EXPIRED("10014"),
    BIND_PHONE("10016");

    companion object {
        /**
         * Null for a stat that is not listed here.
         */
        fun valueOfApiStat(stat: String): ApiStatCode? = values().firstOrNull { it.code == stat }
    }
}
