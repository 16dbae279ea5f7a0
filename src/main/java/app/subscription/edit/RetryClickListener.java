/*
 * Runs the no-argument retry function given at construction on every click, discarding whatever it
 * returns.
 */
package app.subscription.edit;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final Function0 retryClick;

    @Override
    public final void onClick(View v) {
        Function0 retryClick = this.retryClick;
        retryClick.invoke();
    }
    public RetryClickListener(final Function0 retryClick) {
        this.retryClick =retryClick;
    }
}
