/*
 * Posts a SubmitAction.AddWaitUploadMedia event, on each click, to the event bus receiver
 * registered under the given id. The bundle carries a single string entry, keyed by the simple
 * name of the SubmitAction class and valued with the action name. The key and value are logged
 * before the post.
 */
package app.feedback;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;
import app.stats.SubmitAction;
import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import kotlin.jvm.internal.Reflection;

public final class AddUploadMediaClickListener implements View.OnClickListener {
  public final String receiverId;

  public AddUploadMediaClickListener(String receiverId) {
    this.receiverId = receiverId;
  }

  @Override
  public final void onClick(View it) {
    SubmitAction action = SubmitAction.AddWaitUploadMedia;
    EventReceiver<Object> receiver = EventBus.get(receiverId);
    Bundle bundle = new Bundle();
    // The key comes from the Kotlin class's simple name instead of a fixed string, so the receiver
    // has to read it under that same class name.
    bundle.putString(Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName(), action.name());
    AppUtils.log(null,
        "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName() + " - value: " + action.name(), 1);
    EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId),
        ' ', null, 1, receiver, bundle);
  }
}
