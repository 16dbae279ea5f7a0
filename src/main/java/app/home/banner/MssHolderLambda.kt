package app.home.banner

import com.sylato.rmt.home.widget.MSSViewHolder

class MssHolderLambda(private val holder: MSSViewHolder) : Function2<Int, Int, Unit> {
  /**
   * Both arguments are ignored and the holder is never read.
   */
  override fun invoke(target: Int, visibility: Int) {
    // Nothing to do for this callback.
  }
}
