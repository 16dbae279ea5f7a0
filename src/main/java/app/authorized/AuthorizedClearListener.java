/*
 * Click handler that empties both the phone input field and the code input field in the authorized
 * fragment's view binding.
 */
package app.authorized;

import android.view.View;

import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedClearListener implements View.OnClickListener {

    public final AuthorizedFragment fragment;

    public AuthorizedClearListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onClick(View view) {
        AuthorizedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // mBinding must already be set. Otherwise UninitializedPropertyAccessException is thrown,
        // and the throw null after it is never reached.
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding = fragment.mBinding;
        if (fragmentUnauthorizedMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentUnauthorizedMainBinding.authorizedPhoneEditV.setText("");
        // The binding is read again from the fragment rather than reused, with the same
        // uninitialized check.
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding2 = fragment.mBinding;
        if (fragmentUnauthorizedMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentUnauthorizedMainBinding2.authorizedCodeEditV.setText("");
    }
}
