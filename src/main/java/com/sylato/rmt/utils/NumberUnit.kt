package com.sylato.rmt.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Count units for display: below ten thousand as is, then 万 (10^4) and 亿 (10^8) with one
 * decimal, e.g. 12345 -> "1.2万". NONE shows any number as is.
 */
enum class NumberUnit(val startValue: BigDecimal, val endValue: BigDecimal?, val unitText: String) {
    ONE(BigDecimal.ZERO, BigDecimal("9999"), ""),
    TEN_THOUSAND(BigDecimal("10000"), BigDecimal("99999999"), "万"),
    HUNDRED_MILLION(BigDecimal("100000000"), null, "亿"),
    NONE(BigDecimal.ZERO, null, "");

    fun format(number: BigDecimal): String {
        if (unitText.isEmpty()) return number.stripTrailingZeros().toPlainString()
        // One decimal, rounded down so a count is never shown larger than it is.
        val value = number.divide(startValue, 1, RoundingMode.DOWN).stripTrailingZeros()
        return value.toPlainString() + unitText
    }
}
