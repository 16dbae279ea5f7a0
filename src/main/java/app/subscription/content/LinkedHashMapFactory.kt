/*
 * Produces a new empty insertion-ordered map of Int keys to bundle lists on every invocation.
 */
package app.subscription.content

import android.os.Bundle

object LinkedHashMapFactory : () -> MutableMap<Int, ArrayList<Bundle>> {
    override fun invoke(): MutableMap<Int, ArrayList<Bundle>> {
        return linkedMapOf()
    }
}
