/*
 * Treats every pair of bundles as matching by always returning true.
 */
package app.home

import android.os.Bundle

object BundlePairPredicate : (Bundle, Bundle) -> Boolean {

    override fun invoke(first: Bundle, second: Bundle): Boolean {
        return true
    }
}
