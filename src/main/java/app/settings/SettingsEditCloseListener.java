/*
 * Click listener that closes the settings edit screen by finishing the activity passed in.
 */
package app.settings;

import android.view.View;

import com.sylato.rmt.settings.SettingsEditActivity;

/**
 * 关闭当前页面
 */
public final class SettingsEditCloseListener implements View.OnClickListener {
  public final SettingsEditActivity activity;

  public SettingsEditCloseListener(SettingsEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
