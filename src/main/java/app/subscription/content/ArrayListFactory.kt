/*
 * Produces a fresh, empty ArrayList of Bundles each time it is invoked.
 */
package app.subscription.content

import android.os.Bundle

object ArrayListFactory : () -> ArrayList<Bundle> {
    override fun invoke(): ArrayList<Bundle> {
        return arrayListOf()
    }
}
