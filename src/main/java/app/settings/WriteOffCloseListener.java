/*
 * Close button listener that finishes the write-off activity, just like the cancel button.
 */
package app.settings;

import android.view.View;

import com.sylato.rmt.settings.WriteOffActivity;

/**
 * 关闭按钮
 */
public final class WriteOffCloseListener implements View.OnClickListener {
  public final WriteOffActivity activity;

  public WriteOffCloseListener(WriteOffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
