/*
 * Turns a click on a list row into an event on a bus. It packs the row's current adapter position
 * and its data Bundle beside the ITEM_CLICK type. It then posts that Bundle to the receiver looked
 * up by the adapter's receiverUiIdentity. The comment row's delete and avatar listeners pack
 * events the same way and differ only in the click type.
 */
package app.mine.interactive;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventReceiver;
import app.log2.AppUtils;
import common.bus.EventBus;
import app.logging.EventLogger;

import com.sylato.rmt.mine.interactive.SimpleDataListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ItemClickEventListener implements View.OnClickListener {

    /**
     * Supplies receiverUiIdentity, the bus key that decides which receiver gets the event.
     */
    public final SimpleDataListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Bundle data;

    public ItemClickEventListener(SimpleDataListAdapter adapter, RecyclerView.ViewHolder holder, Bundle data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        SimpleDataListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Bundle data = this.data;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        String receiverUiIdentity = adapter.receiverUiIdentity;
        InteractiveClickType clickType = InteractiveClickType.ITEM_CLICK;
        Bundle params = new Bundle();
        // Read at click time rather than bind time, so it reflects moves since the row was bound.
        // RecyclerView gives NO_POSITION (-1) if the holder is no longer laid out.
        params.putInt("i_item_position_key", holder.getAdapterPosition());
        params.putBundle("i_item_data_key", data);
        EventReceiver<Object> eventReceiver = EventBus.get(receiverUiIdentity);
        Bundle bundle = new Bundle();
        // The key is the enum's simple class name, InteractiveClickType, and the value is the
        // constant's name, ITEM_CLICK.
        bundle.putString(Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName(), clickType.name());
        // Copied after the type entry, so the position and data keys sit beside it in one flat
        // Bundle.
        bundle.putAll(params);
        AppUtils.log(null,
                "ViewEventExtension -> postEvent key: "
                        + Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName()
                        + " - value: " + clickType.name(), 1
        );
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ")
                .append(receiverUiIdentity), ' ', null, 1, eventReceiver, bundle);
    }
}
