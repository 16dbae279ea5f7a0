package app.authorized;

import android.view.View;

import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clear button: empties the password field first, then the account field.
 */
public final class AuthorizedClearListener implements View.OnClickListener {

    public final AuthorizedFragment fragment;

    public AuthorizedClearListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onClick(View view) {
        AuthorizedFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding = this$0.mBinding;
        // Each access re-reads the binding and throws if it is null, since the view may already be
        // destroyed.
        if (fragmentUnauthorizedMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentUnauthorizedMainBinding.authorizedPhoneEditV.setText("");
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding2 = this$0.mBinding;
        if (fragmentUnauthorizedMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentUnauthorizedMainBinding2.authorizedCodeEditV.setText("");
    }
}
