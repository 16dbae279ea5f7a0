package app.settings;

import android.view.View;

import app.log2.AppUtils;
import c.a.a.MaterialDialog;
import com.szpmc.rmt.R;
import com.sylato.rmt.settings.WriteOffActivity;

/**
 * 显示注销确认对话框
 */
public final class WriteOffConfirmListener implements View.OnClickListener {
  public final WriteOffActivity activity;

  public WriteOffConfirmListener(WriteOffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Only the confirm button carries a callback; cancel just dismisses the dialog.
    MaterialDialog dialog = AppUtils.createDialog(activity);
    MaterialDialog.g(dialog, R.string.settings_write_off, null, 2);
    MaterialDialog.c(dialog, R.string.settings_write_off_dialog_content, null, null, 6);
    // The write-off itself runs only from this callback, never from the click that opens the
    // dialog.
    MaterialDialog.e(dialog, R.string.settings_ensure_write_off, null, new WriteOffConfirmCallback(activity), 2);
    MaterialDialog.d(dialog, R.string.cancel, null, null, 6);
    dialog.show();
  }
}
