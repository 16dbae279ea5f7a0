package swipe.back.insets;

import android.graphics.Rect;
import android.view.View;

/**
 * Takes the system window insets a layout receives; true when it has handled them, so the layout
 * does not apply them itself.
 */
public interface InsetsInterceptor {
    boolean interceptInsets(Rect insets, View view);
}
