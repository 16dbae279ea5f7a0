/*
 * Dialog button listener shared as a single instance that ignores the click. The AlertDialog still
 * closes on its own when the button is pressed.
 */
package app.discussion.post;

import android.content.DialogInterface;

/**
 * 取消按钮，不做处理
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
