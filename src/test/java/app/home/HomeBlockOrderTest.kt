package app.home

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed sorts its blocks by weight; blocks without one go last. */
@RunWith(RobolectricTestRunner::class)
class HomeBlockOrderTest {

    private fun block(name: String, weight: Int?) = Bundle().apply {
        putString("name", name)
        if (weight != null) putInt("i_item_weight_key", weight)
    }

    @Test
    fun blocksAreOrderedByWeightAndUnweightedLast() {
        val blocks = mutableListOf(block("news", 3), block("plain", null), block("banner", 1))
        blocks.sortWith(WeightComparator())
        assertEquals(listOf("banner", "news", "plain"), blocks.map { it.getString("name") })
    }
}
