/*
 * Posts a ClickLeftTabItem event when a vertical tab is clicked, sending the UI registered under
 * receiverUiId the tab's item bundle plus its current adapter position. The holder must be a
 * VerticalTabViewHolder, since both the log and the position read cast it.
 */
package app.subscription.content;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.AppUtils;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;
import com.sylato.rmt.subscription.VerticalTabAdapter;
import com.sylato.rmt.subscription.VerticalTabViewHolder;
import kotlin.jvm.internal.Reflection;

public final class VerticalTabItemClickListener implements View.OnClickListener {
    public final String receiverUiId;
    public final Bundle itemData;
    /**
     * Captured when the listener is built, this value appears only in the log. The posted position
     * is re-read from the holder on each click, so the two can differ after items move.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View v) {
        String uiId = this.receiverUiId;
        Bundle itemData = this.itemData;
        int position = this.position;
        RecyclerView.ViewHolder holder2 = this.holder;
        DiffUtil.ItemCallback<Bundle> diffCallback = VerticalTabAdapter.DIFF_CALLBACK;

        ClickEventType event = ClickEventType.ClickLeftTabItem;
        AppUtils.log(null, "VerticalTabAdapter OnClickListener position: " + position + " holder.adapterPosition: " + ((VerticalTabViewHolder) holder2).getAdapterPosition(), 1);
        // This writes into the listener's own itemData bundle, not a copy. Each click overwrites
        // this key in that bundle before its entries are merged into the event.
        itemData.putInt("i_click_tab_item_position_key", ((VerticalTabViewHolder) holder2).getAdapterPosition());
        // post the event, keyed by the event type name, to the receiving UI
        EventReceiver<Object> receiver = EventBus.get(uiId);
        Bundle eventBundle = new Bundle();
        // The event key is "ClickEventType" with the value "ClickLeftTabItem"; putAll then copies
        // itemData's entries, including the tab position.
        eventBundle.putString(Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName(), event.name());
        eventBundle.putAll(itemData);
        AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ClickEventType.class).getSimpleName() + " - value: " + event.name(), 1);
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(uiId), ' ', null, 1, receiver, eventBundle);
    }
    public VerticalTabItemClickListener(final String receiverUiId, final Bundle itemData, final int position, final RecyclerView.ViewHolder holder) {
        this.receiverUiId = receiverUiId;
        this.itemData = itemData;
        this.position = position;
        this.holder =holder;
    }
}
