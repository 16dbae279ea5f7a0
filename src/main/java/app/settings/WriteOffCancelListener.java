/*
 * Cancel button listener that closes the write-off screen by finishing its activity.
 */
package app.settings;

import android.view.View;

import com.sylato.rmt.settings.WriteOffActivity;

/**
 * 取消按钮
 */
public final class WriteOffCancelListener implements View.OnClickListener {
  public final WriteOffActivity activity;

  public WriteOffCancelListener(WriteOffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
