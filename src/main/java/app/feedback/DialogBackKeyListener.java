/*
 * Key listener for dialogs, shared as one instance, that swallows the Back key.
 */
package app.feedback;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 重写这个接口 屏蔽back方法
 */
public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
  public static final DialogBackKeyListener INSTANCE = new DialogBackKeyListener();

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Back returns true on both key down and key up, which consumes it; every other key returns
    // false and passes through.
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
