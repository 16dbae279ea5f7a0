/*
 * Singleton observer that only logs the Boolean result of a message-count expiry check; a null
 * value is printed as "null".
 */
package app.main;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeMsgExpireObserver implements Observer {
    public static final ResumeMsgExpireObserver instance = new ResumeMsgExpireObserver();

    @Override
    public final void onChanged(Object obj) {
        AppUtils.log(null, Intrinsics.stringPlus("onResume checkMsgCountExpire complete, ", (Boolean) obj), 1);
    }
}
