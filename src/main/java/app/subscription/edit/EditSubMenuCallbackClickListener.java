/*
 * Forwards each click to the helper's doDelete function, which is invoked with no arguments and
 * whose result is ignored; the helper is fixed at construction.
 */
package app.subscription.edit;

import android.view.View;

import com.sylato.rmt.subscription.user.EditSubMenuHelper;

public final class EditSubMenuCallbackClickListener implements View.OnClickListener {
    public final EditSubMenuHelper helper;

    @Override
    public final void onClick(View v) {
        EditSubMenuHelper helper = this.helper;
        helper.doDelete.invoke();
    }
    public EditSubMenuCallbackClickListener(final EditSubMenuHelper helper) {
        this.helper = helper;
    }
}
