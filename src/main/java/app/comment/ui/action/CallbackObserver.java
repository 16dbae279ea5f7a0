/*
 * Forwards each Bundle emitted by a LiveData to a stored one-argument function.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final Function1 callback;

    public CallbackObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        // The cast assumes the observed LiveData carries Bundles. Any other value type throws
        // ClassCastException here.
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(bundle);
    }
}
