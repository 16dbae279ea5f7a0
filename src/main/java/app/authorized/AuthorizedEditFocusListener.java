/*
 * Focus listener for the authorized fragment that tints firstDivider to show whether the field it
 * watches has focus. The divider uses authorized_edit_line1_color while the field is focused and
 * authorized_edit_line_color once focus is lost.
 */
package app.authorized;

import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedEditFocusListener implements View.OnFocusChangeListener {

    public final AuthorizedFragment fragment;

    public AuthorizedEditFocusListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AuthorizedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // z is the new focus state. The focused branch returns early, so each call applies only
        // one colour.
        if (z) {
            FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding = fragment.mBinding;
            if (fragmentUnauthorizedMainBinding != null) {
                fragmentUnauthorizedMainBinding.firstDivider.setBackgroundResource(R.color.authorized_edit_line1_color);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        // Both branches read mBinding and throw UninitializedPropertyAccessException if it has not
        // been set yet.
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding2 = fragment.mBinding;
        if (fragmentUnauthorizedMainBinding2 != null) {
            fragmentUnauthorizedMainBinding2.firstDivider.setBackgroundResource(R.color.authorized_edit_line_color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
