/*
 * Focus listener for the authorized fragment that tints secondDivider by focus state. The divider
 * takes authorized_edit_line1_color when the watched field gains focus and
 * authorized_edit_line_color when it loses focus.
 */
package app.authorized;

import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedFieldFocusListener implements View.OnFocusChangeListener {

    public final AuthorizedFragment fragment;

    public AuthorizedFieldFocusListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AuthorizedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // z is the new focus state. The focused branch returns early, so a single call never sets
        // both colours.
        if (z) {
            FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding = fragment.mBinding;
            if (fragmentUnauthorizedMainBinding != null) {
                fragmentUnauthorizedMainBinding.secondDivider.setBackgroundResource(R.color.authorized_edit_line1_color);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        // Either branch throws UninitializedPropertyAccessException when mBinding is not yet set.
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding2 = fragment.mBinding;
        if (fragmentUnauthorizedMainBinding2 != null) {
            fragmentUnauthorizedMainBinding2.secondDivider.setBackgroundResource(R.color.authorized_edit_line_color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
