/*
 * Orders home list bundles by ascending weight, with a missing weight counting as Int.MAX_VALUE.
 */
package app.home

import android.os.Bundle
import java.util.Comparator

/**
 * 首页列表数据项比较器，按权重值升序排列
 */
class WeightComparator<T> : Comparator<T> {
    /**
     * Casts both items to Bundle, so a T that is not a Bundle throws; weights 2 and 5 give a
     * negative result.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues(
            (lhs as Bundle).getInt(
                "i_item_weight_key",
                Int.MAX_VALUE
            ),
            (rhs as Bundle).getInt(
                "i_item_weight_key",
                Int.MAX_VALUE
            )
        )
    }
}
