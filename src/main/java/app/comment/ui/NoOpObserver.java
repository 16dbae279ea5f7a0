/*
 * An observer whose onChanged ignores every value. INSTANCE lets callers share one object instead
 * of creating new ones.
 */
package app.comment.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class NoOpObserver implements Observer {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    @Override
    public final void onChanged(@Nullable Object obj) {
    }

    public NoOpObserver() {
    }
}
