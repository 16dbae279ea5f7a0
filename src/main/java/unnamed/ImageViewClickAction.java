/*
 * Kotlin one-argument function object that ignores its argument, runs the stored no-argument
 * callback, and returns Unit; mode only selects one of two identical branches.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageViewClickAction extends Lambda implements Function1 {
   public final Object callback;
   public final int mode;

   public ImageViewClickAction(int mode, Object callback) {
      // Arity 1 matches Function1.
      super(1);
      this.mode = mode;
      this.callback = callback;
   }

   // Both known modes run the wrapped callback; any other mode is invalid.
   @Override
   public final Object invoke(Object it) {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            // An unsupported mode fails with a NullPointerException, since throwing null raises
            // one.
            throw null;
         } else {
            it = (Function0)callback;
            ((Function0)it).invoke();
            return Unit.INSTANCE;
         }
      } else {
         it = (Function0)callback;
         ((Function0)it).invoke();
         return Unit.INSTANCE;
      }
   }
}
