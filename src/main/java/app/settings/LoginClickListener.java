/*
 * Listener for the login buttons shown while logged out. It posts ClickInfoLogin when isInfoLogin
 * is true and ClickPhoneLogin otherwise, sending the event to the bus receiver whose id is read
 * from the params bundle. The bundle holds only the action name, keyed by the ClickAction class's
 * simple name.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;
import app.stats.ClickAction;
import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import kotlin.jvm.internal.Reflection;

/**
 * 未登录点击登录按钮的监听
 */
public final class LoginClickListener implements View.OnClickListener {
  public final Bundle params;
  public final boolean isInfoLogin;

  public LoginClickListener(Bundle params, boolean isInfoLogin) {
    this.params = params;
    this.isInfoLogin = isInfoLogin;
  }

  @Override
  public final void onClick(View v) {
    String receiverId = params.getString("s_event_receiver_id_key");
    // If params has no receiver id, the click does nothing: no log line and no post.
    if (receiverId != null) {
      ClickAction action;
      if (isInfoLogin) {
        action = ClickAction.ClickInfoLogin;
      } else {
        action = ClickAction.ClickPhoneLogin;
      }
      EventReceiver<Object> receiver = EventBus.get(receiverId);
      Bundle bundle = new Bundle();
      bundle.putString(Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName(), action.name());
      AppUtils.log(null,
          "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName() + " - value: " + action.name(),
          1);
      EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId),
          ' ', null, 1, receiver, bundle);
    }
  }
}
