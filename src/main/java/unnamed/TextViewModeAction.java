/*
 * Kotlin one-argument function object that ignores its argument, calls a method on the stored
 * controller with one of two enum values chosen by mode, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextViewModeAction extends Lambda implements Function1 {
   /**
    * Cast on each call, so a controller of another type fails only when invoked, not at
    * construction.
    */
   public final Object controller;
   public final int mode;

   public TextViewModeAction(int mode, Object controller) {
      super(1);
      this.mode = mode;
      this.controller = controller;
   }

   // Mode 0 switches the controller to the year list, mode 1 back to the calendar.
   @Override
   public final Object invoke(Object it) {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            // An unsupported mode fails with a NullPointerException, since throwing null raises
            // one.
            throw null;
         } else {
            ((c.a.b.a.a)controller).a(c.a.b.a.a.c_2.CALENDAR);
            return Unit.INSTANCE;
         }
      } else {
         ((c.a.b.a.a)controller).a(c.a.b.a.a.c_2.YEAR_LIST);
         return Unit.INSTANCE;
      }
   }
}
