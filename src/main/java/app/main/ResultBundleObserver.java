/*
 * Observes result Bundles and passes each one straight to the login result handler.
 */
package app.main;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBundleObserver implements Observer {
    public final LoginResultHandler owner;

    public ResultBundleObserver(LoginResultHandler loginResultHandler) {
        this.owner = loginResultHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginResultHandler loginResultHandler = this.owner;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(loginResultHandler, "this$0");
        // A null emission throws here before the handler runs, so the handler only ever receives a
        // non-null Bundle.
        Intrinsics.checkNotNullExpressionValue(bundle, "resultValue");
        loginResultHandler.handleLoginResult(bundle);
    }
}
