package app.authorized;

import android.widget.CompoundButton;

import com.sylato.rmt.authorized.AuthorizedFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the agreement checkbox into the fragment's agreed flag on every toggle, checked or
 * unchecked.
 */
public final class AuthorizedCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AuthorizedFragment fragment;

    public AuthorizedCheckedListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AuthorizedFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.withArguments(new AgreeFlagArgSetter(z));
    }
}
