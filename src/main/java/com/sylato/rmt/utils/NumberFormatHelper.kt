/*
 * Parses numeric strings into BigDecimal and formats them with the NumberUnit whose value range
 * contains the number.
 */
package com.sylato.rmt.utils

import java.math.BigDecimal

object NumberFormatHelper {
    fun formatNumStr(numStr: String?): String {
        // Null or unparsable input throws inside runCatching and returns "0".
        val number = runCatching { BigDecimal(numStr) }.getOrElse { return BigDecimal.ZERO.toString() }
        return formatBigDecimal(number)
    }

    fun formatBigDecimal(number: BigDecimal): String {
        return getMonetaryUnit(number).format(number)
    }

    fun getMonetaryUnit(number: BigDecimal): NumberUnit {
        // Only the first three NumberUnit constants are searched, each range inclusive at both
        // ends, and a null endValue means no upper bound. If none matches, NONE is used.
        return NumberUnit.values().take(3)
            .firstOrNull {
                number.compareTo(it.startValue) >= 0 && it.endValue.let { endValue ->
                    endValue == null || number.compareTo(endValue) <= 0
                }
            } ?: NumberUnit.NONE
    }
}
