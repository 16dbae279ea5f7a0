/*
 * Posts a SubmitAction.RemoveUploadMedia event, on each click, to the bus receiver with the given
 * id, naming the upload item to remove. The bundle carries the action name under the SubmitAction
 * simple name and the holder's adapter position under an int key.
 */
package app.feedback;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;
import app.stats.SubmitAction;
import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import com.sylato.rmt.settings.feedback.UploadMediaViewHolder;
import kotlin.jvm.internal.Reflection;

public final class RemoveUploadMediaClickListener implements View.OnClickListener {
  public final String receiverId;
  public final UploadMediaViewHolder viewHolder;

  public RemoveUploadMediaClickListener(String receiverId, UploadMediaViewHolder viewHolder) {
    this.receiverId = receiverId;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(View it) {
    SubmitAction action = SubmitAction.RemoveUploadMedia;
    Bundle params = new Bundle();
    // The position is read at click time, so it reflects inserts and removals made since binding.
    // It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an adapter position.
    params.putInt("i_upload_item_position_key", viewHolder.getAdapterPosition());
    EventReceiver<Object> receiver = EventBus.get(receiverId);
    Bundle bundle = new Bundle();
    bundle.putString(Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName(), action.name());
    bundle.putAll(params);
    AppUtils.log(null,
        "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName() + " - value: " + action.name(), 1);
    EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId),
        ' ', null, 1, receiver, bundle);
  }
}
