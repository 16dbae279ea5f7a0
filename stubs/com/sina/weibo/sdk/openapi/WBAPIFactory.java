// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves: only the members the app calls.
// The Weibo app and its sign-in service are not here: without a registered app the authorization fails,
// and with one it ends as a cancel (the user backing out); it never answers with a token.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWBAPI {
        private AuthInfo authInfo;
        private WbAuthListener pending;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (listener == null) return;
            if (authInfo == null) {
                listener.onError(new UiError(-1, "app not registered", null));
                return;
            }
            pending = listener;
            // No Weibo app to hand over to: the user comes straight back without signing in.
            authorizeCallback(activity, 0, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            WbAuthListener listener = pending;
            pending = null;
            if (listener != null) listener.onCancel();
        }
    }
}
