/*
 * Logs that the discussion list came back empty; the bundle is left untouched.
 */
package app.interest

import android.os.Bundle
import app.log2.logD

object EmptyDiscussionLogLambda : Function1<Bundle, Unit> {
  override fun invoke(data: Bundle) {
    logD(msg = "getDiscussionList convertToLogicLayerData is empty")
  }
}
