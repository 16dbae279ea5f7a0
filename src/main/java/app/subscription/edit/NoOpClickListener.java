/*
 * A single shared listener that accepts clicks and does nothing with them.
 */
package app.subscription.edit;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
