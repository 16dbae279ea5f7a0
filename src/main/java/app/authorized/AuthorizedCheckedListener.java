/*
 * Forwards a compound button's checked-state changes to the authorized fragment. Each toggle wraps
 * the new state in an AgreeFlagArgSetter and passes it to the fragment's withArguments.
 */
package app.authorized;

import android.widget.CompoundButton;

import com.sylato.rmt.authorized.AuthorizedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AuthorizedFragment fragment;

    public AuthorizedCheckedListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AuthorizedFragment fragment = this.fragment;
        // Throws if the held fragment reference is null. Otherwise every toggle, on or off, is
        // forwarded.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.withArguments(new AgreeFlagArgSetter(z));
    }
}
