/*
 * Click handler that closes the screen by finishing the activity that hosts the authorized
 * fragment.
 */
package app.authorized;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylato.rmt.authorized.AuthorizedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedCloseListener implements View.OnClickListener {

    public final AuthorizedFragment fragment;

    public AuthorizedCloseListener(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity() returns null while the fragment is not attached to an activity, and the
        // click is then ignored rather than failing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
