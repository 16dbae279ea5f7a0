/*
 * Click handler for a third-party login button. When the fragment reports that the user has
 * agreed, it starts SinaAPIUtils' login with the host activity and the fragment's identity value.
 */
package app.authorized;

import android.view.View;

import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.utils.SinaAPIUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedSinaLoginListener implements View.OnClickListener {

    public final AuthorizedFragment fragment;

    public AuthorizedSinaLoginListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onClick(View view) {
        AuthorizedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When isUserAgreed() returns false, this listener does nothing for the click.
        Boolean isUserAgreed = fragment.isUserAgreed();
        // Continue only when isUserAgreed() returned true
        Boolean bool = isUserAgreed.booleanValue() ? isUserAgreed : null;
        if (bool != null) {
            bool.booleanValue();
            // getActivity() is passed as it is, so the login call receives whatever activity the
            // fragment currently has.
            SinaAPIUtils.Companion.get().login(fragment.getActivity(), fragment.getIdentityValue());
        }
    }
}
