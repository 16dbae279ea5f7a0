/*
 * Handles clicks on a subscription block in the user subscription grid and posts a ClickEventType
 * to the UI registered under receiverId. The adapter's mode picks the branch. In mode 0 the click
 * asks to open the item's content. In any other mode it first toggles the item's selection in the
 * adapter and then reports the position.
 */
package app.subscription.edit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.log2.AppUtils;
import app.subscription.content.ClickEventType;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;
import com.sylato.rmt.repository.SubscriptionItemModel;
import com.sylato.rmt.subscription.user.UserSubBlockItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Reflection;

public final class UserSubBlockClickListener implements View.OnClickListener {
    public final FlexibleAdapter adapter;
    public final String receiverId;
    public final UserSubBlockItem.UserSubBlockViewHolder holder;
    public final SubscriptionItemModel galleryModel;

    @Override
    public final void onClick(View v) {
        FlexibleAdapter adapter = this.adapter;
        String uiId = this.receiverId;
        RecyclerView.ViewHolder holder = this.holder;
        SubscriptionItemModel galleryModel = this.galleryModel;

        // idle mode opens the item; otherwise the click toggles its selection
        if (adapter.getMode() == 0) {
            ClickEventType event = ClickEventType.ClickItemForInContent;
            Bundle eventData = new Bundle();
            // The open info comes from the model bound with this listener, so the event carries
            // the item as it was at bind time.
            eventData.putParcelable("p_event_open_info_key", galleryModel.getOpenInfoModel());

            EventReceiver<Object> receiver = EventBus.get(uiId);
            Bundle eventBundle = new Bundle();
            eventBundle.putString(Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName(), event.name());
            eventBundle.putAll(eventData);
            AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName() + " - value: " + event.name(), 1);
            StringBuilder builder = new StringBuilder();
            builder.append("ViewEventExtension -> to receiverUi identity ");
            builder.append(uiId);
            EventLogger.logAndPost(builder, ' ', null, 1, receiver, eventBundle);
        } else {
            // Each getAdapterPosition call reads the holder's current position. The log, the
            // toggle, the refresh and the event therefore all use the position at click time, not
            // at bind time.
            AppUtils.log(null, "in UserSubBlockItem toggleSelection:" + holder.getAdapterPosition(), 1);
            adapter.toggleSelection(holder.getAdapterPosition());
            // The payload reaches onBindViewHolder's payload list, so the bind code can tell a
            // selection-only change from a full rebind.
            adapter.notifyItemChanged(holder.getAdapterPosition(), "only_toggle_selection_flag");

            ClickEventType event = ClickEventType.ClickItemForSelect;
            Bundle eventData = new Bundle();
            // Selection events carry only the position under "i_event_item_position_key"; no model
            // data is sent.
            eventData.putInt("i_event_item_position_key", holder.getAdapterPosition());

            EventReceiver<Object> receiver = EventBus.get(uiId);
            Bundle eventBundle = new Bundle();
            eventBundle.putString(Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName(), event.name());
            eventBundle.putAll(eventData);
            AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName() + " - value: " + event.name(), 1);
            StringBuilder builder = new StringBuilder();
            builder.append("ViewEventExtension -> to receiverUi identity ");
            builder.append(uiId);
            EventLogger.logAndPost(builder, ' ', null, 1, receiver, eventBundle);
        }
    }
    public UserSubBlockClickListener(final FlexibleAdapter adapter, final String receiverId, final UserSubBlockItem.UserSubBlockViewHolder holder, final SubscriptionItemModel galleryModel) {
        this.adapter = adapter;
        this.receiverId = receiverId;
        this.holder = holder;
        this.galleryModel = galleryModel;
    }
}
