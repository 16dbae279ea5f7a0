/*
 * Listener for the check-in button that posts a ClickAction.ClickCheckInBtn event to the bus
 * receiver whose id is stored in the params bundle. The check-in state is captured when the
 * listener is built and is not read again on click.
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
 * 签到按钮的监听
 */
public final class CheckInClickListener implements View.OnClickListener {
  public final Bundle params;
  public final CheckInType checkInType;

  public CheckInClickListener(Bundle params, CheckInType checkInType) {
    this.params = params;
    this.checkInType = checkInType;
  }

  @Override
  public final void onClick(View v) {
    // Without a receiver id in params the click is ignored.
    String receiverId = params.getString("s_event_receiver_id_key");
    // 仅在未签到时发送点击事件
    if (receiverId != null && checkInType == CheckInType.UN_CHECK_IN) {
      ClickAction action = ClickAction.ClickCheckInBtn;
      EventReceiver<Object> receiver = EventBus.get(receiverId);
      Bundle bundle = new Bundle();
      // The bundle carries only the action name, keyed by the ClickAction class's simple name.
      bundle.putString(Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName(), action.name());
      AppUtils.log(null,
          "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName() + " - value: " + action.name(),
          1);
      EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId),
          ' ', null, 1, receiver, bundle);
    }
  }

}
