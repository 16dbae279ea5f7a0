/*
 * Holds one shared listener instance whose click handler ignores every click.
 */
package app.subscription.edit;

import android.view.View;

public final class DoNothingClickListener implements View.OnClickListener {
    public static final DoNothingClickListener INSTANCE = new DoNothingClickListener();

    @Override
    public final void onClick(View v) {
    }
}
