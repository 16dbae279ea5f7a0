package app.link;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener shared as a single stateless instance by the second privacy dialog.
 */
public final class FragmentBackKeyBlocker implements DialogInterface.OnKeyListener {

    public static final FragmentBackKeyBlocker instance = new FragmentBackKeyBlocker();

    // Consumes the back key so the dialog cannot be dismissed with it.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for back marks the event handled; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
