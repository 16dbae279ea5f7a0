/*
 * Hides the edit sub-menu on each click by calling hideMenu on the helper passed at construction.
 */
package app.subscription.edit;

import android.view.View;

import com.sylato.rmt.subscription.user.EditSubMenuHelper;

public final class EditSubMenuHideClickListener implements View.OnClickListener {
    public final EditSubMenuHelper helper;

    @Override
    public final void onClick(View v) {
        EditSubMenuHelper helper = this.helper;
        helper.hideMenu();
    }
    public EditSubMenuHideClickListener(final EditSubMenuHelper helper) {
        this.helper = helper;
    }
}
