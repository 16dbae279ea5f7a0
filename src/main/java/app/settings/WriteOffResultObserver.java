/*
 * Handles the write-off result through the bundle's response-state flag, which counts as false
 * when missing. On success it marks the button as written off, shows a success toast and clears
 * the stored user info preferences. It then posts an AuthEvent.Logout event to the auth receiver
 * and finishes the activity. On failure it resets the button to the confirm text and shows a
 * failure toast.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.authorized.AuthEvent;
import app.cache.UserInfoPrefsProvider;
import app.log2.AppUtils;
import app.toast.ToastFactory;
import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import com.szpmc.rmt.R;
import com.sylato.rmt.settings.WriteOffActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * 注销结果
 */
public final class WriteOffResultObserver implements Observer {
  public final WriteOffActivity activity;

  public WriteOffResultObserver(WriteOffActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object t) {
    Bundle resultData = (Bundle) t;
    AppUtils.log(null,
        "startWriteOffAccount in resultData :" + resultData.getBoolean("b_response_state_key", false),
        1);
    if (resultData.getBoolean("b_response_state_key", false)) {
      activity.setButtonState(R.string.settings_written_off);
      ToastFactory.makeText(activity, R.string.setting_write_off_success_txt, Toast.LENGTH_SHORT).show();
      // 清空本地保存的用户数据
      Object value = ((Lazy) AppUtils.lazy(UserInfoPrefsProvider.INSTANCE)).getValue();
      ((SharedPreferences) value).edit().clear().apply();
      // The logout event carries only the Logout name, keyed by the AuthEvent class's simple name,
      // and goes to the receiver id held by AuthEvent.
      String receiverId = AuthEvent.receiverId;
      AuthEvent event = AuthEvent.Logout;
      EventReceiver<Object> receiver = EventBus.get(receiverId);
      Bundle bundle = new Bundle();
      bundle.putString(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName(), event.name());
      StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
      AppUtils.log(null,
          EventLogger.logEventKey(AuthEvent.class, builder, " - value: ", event, null, 1,
              "ViewEventExtension -> to receiverUi identity ", receiverId).append(' ').toString(), 1);
      // The event is posted before finish is called on the activity.
      receiver.post(bundle);
      activity.finish();
    } else {
      activity.setButtonState(R.string.settings_ensure_write_off);
      ToastFactory.makeText(activity, R.string.setting_write_off_fail_txt, Toast.LENGTH_SHORT).show();
    }
  }
}
