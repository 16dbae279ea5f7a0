/*
 * Passes every Bundle a LiveData emits straight to the wrapped function, in the same way as
 * CallbackObserver.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 callback;

    public FunctionObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        Bundle bundle = (Bundle) obj;
        // The stored function must not be null. A null one throws here, before invoke is reached.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(bundle);
    }
}
