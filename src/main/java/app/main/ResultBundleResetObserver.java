/*
 * Passes each result Bundle to the login handler and then clears the handler's pending-login flag.
 */
package app.main;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBundleResetObserver implements Observer {
    public final LoginResultHandler owner;

    public ResultBundleResetObserver(LoginResultHandler loginResultHandler) {
        this.owner = loginResultHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginResultHandler loginResultHandler = this.owner;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(loginResultHandler, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "resultValue");
        loginResultHandler.handleLoginResult(bundle);
        // The flag is cleared only after handling, so if handleLoginResult throws, the flag stays
        // set.
        loginResultHandler.setPendingLogin(false);
    }
}
