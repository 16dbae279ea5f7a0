/*
 * Save handler for the nickname or description edit screen, driven by the activity's intent
 * extras. The input length must lie between the minimum extra, which defaults to 0, and
 * readMaxLength; otherwise the input tip text is shown as a toast. When blanks are not allowed, a
 * space character gets its own failure toast. Valid text is written back into the intent and sent
 * through the view model, with the request type chosen by the item id. The returned data is
 * watched by EditSaveObserver.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastFactory;
import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.ActivitySettingsEditBinding;
import com.sylato.rmt.settings.SettingsEditActivity;
import com.sylato.rmt.settings.SettingsViewModel;
import kotlin.text.StringsKt;

/**
 * 修改昵称/描述保存按钮的回调
 */
public final class SettingsEditSubmitListener implements View.OnClickListener {
  public final SettingsEditActivity activity;

  public SettingsEditSubmitListener(SettingsEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ActivitySettingsEditBinding binding = activity.mBinding;
    // Both bounds are inclusive: with a minimum of 2 and a maximum of 10, lengths 2 and 10 pass,
    // while 1 and 11 fall through to the tip toast.
    int length = binding.inputEdit.length();
    Intent intent = activity.getIntent();
    if (length >= intent.getIntExtra("i_item_text_mini_length_key", 0)) {
      Intent maxIntent = activity.getIntent();
      if (length <= activity.readMaxLength(maxIntent)) {
        ActivitySettingsEditBinding inputBinding = activity.mBinding;
        String text = inputBinding.inputEdit.getText().toString();
        Intent blankIntent = activity.getIntent();
        // 不允许空格时，内容中含有空格则提示失败
        if (!blankIntent.getBooleanExtra("b_item_support_input_blank_key", true)
            && StringsKt.contains(text, ' ', false)) {
          ToastFactory.makeText(activity, R.string.settings_submit_fail_contains_blank, Toast.LENGTH_SHORT).show();
          return;
        }
        // The text is stored in the intent first and then read back from its extras, so the
        // request uses the value just written.
        activity.getIntent().putExtra("s_item_describe_key", text);
        int itemId = activity.getIntent().getIntExtra("i_item_id_key", -1);
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
          extras = Bundle.EMPTY;
        }
        if (itemId != R.string.settings_desc_text) {
          // Any item id other than the description or nickname strings stores the text in the
          // intent but sends no request.
          if (itemId != R.string.settings_nickname_text) {
            return;
          }
          String nickname = extras.getString("s_item_describe_key");
          if (nickname == null) {
            return;
          }
          SetAccountAction nicknameRequest = new SetAccountAction(nickname);
          activity.getViewModel().updateUserInfo(nicknameRequest)
              .observe(activity, new EditSaveObserver(activity));
          return;
        }
        String describe = extras.getString("s_item_describe_key");
        if (describe == null) {
          return;
        }
        SetAccountFieldAction descRequest = new SetAccountFieldAction(describe);
        activity.getViewModel().updateUserInfo(descRequest)
            .observe(activity, new EditSaveObserver(activity));
        return;
      }
    }
    ActivitySettingsEditBinding tipBinding = activity.mBinding;
    ToastFactory.createToast(activity, tipBinding.inputTip.getText().toString(), Toast.LENGTH_SHORT).show();
  }
}
