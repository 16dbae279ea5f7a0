/*
 * Reloads the interest list on the fragment each time it is invoked, with no arguments.
 */
package app.interest

import com.sylato.rmt.interest.InterestFragment

class InterestRefreshLambda(private val fragment: InterestFragment) : Function0<Unit> {
  override fun invoke() = fragment.run {
    loadInterestList()
  }
}
