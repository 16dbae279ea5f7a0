/*
 * Shows a confirmation dialog before the account write-off, built by AppUtils.createDialog on the
 * activity. Only the positive button carries a callback, WriteOffConfirmCallback; the negative
 * cancel button has none.
 */
package app.settings;

import android.view.View;

import app.log2.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;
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
    MaterialDialog dialog = AppUtils.createDialog(activity);
    dialog.title(R.string.settings_write_off, null);
    dialog.message(R.string.settings_write_off_dialog_content, null, null);
    dialog.positiveButton(R.string.settings_ensure_write_off, null, new WriteOffConfirmCallback(activity));
    dialog.negativeButton(R.string.cancel, null, null);
    dialog.show();
  }
}
