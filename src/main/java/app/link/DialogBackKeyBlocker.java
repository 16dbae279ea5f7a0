package app.link;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener shared as a single stateless instance by the first privacy dialog.
 */
public final class DialogBackKeyBlocker implements DialogInterface.OnKeyListener {

    public static final DialogBackKeyBlocker instance = new DialogBackKeyBlocker();

    // Consumes the back key so the dialog cannot be dismissed with it.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for back marks the event handled; every other key passes through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
