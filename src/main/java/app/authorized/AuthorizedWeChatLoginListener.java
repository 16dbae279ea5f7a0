/*
 * Click handler for a third-party login button. When the fragment reports that the user has
 * agreed, it starts WXAPIUtils' login, passing only the fragment's identity value and no activity.
 */
package app.authorized;

import android.view.View;

import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.utils.WXAPIUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedWeChatLoginListener implements View.OnClickListener {

    public final AuthorizedFragment fragment;

    public AuthorizedWeChatLoginListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onClick(View view) {
        AuthorizedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When isUserAgreed() returns false, the click is ignored by this listener.
        Boolean isUserAgreed = fragment.isUserAgreed();
        // Continue only when isUserAgreed() returned true
        Boolean bool = isUserAgreed.booleanValue() ? isUserAgreed : null;
        if (bool != null) {
            bool.booleanValue();
            WXAPIUtils.Companion.get().login(fragment.getIdentityValue());
        }
    }
}
