/*
 * Click listener that clears the edit screen's input field, reading the activity's binding at
 * click time; setText(null) leaves an EditText empty.
 */
package app.settings;

import android.view.View;

import com.sylato.rmt.databinding.ActivitySettingsEditBinding;
import com.sylato.rmt.settings.SettingsEditActivity;

/**
 * 清空输入内容
 */
public final class SettingsEditClearListener implements View.OnClickListener {
  public final SettingsEditActivity activity;

  public SettingsEditClearListener(SettingsEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ActivitySettingsEditBinding binding = activity.mBinding;
    binding.inputEdit.setText(null);
  }
}
