/*
 * Handles the response to one subscribe or unsubscribe request for a single item. On success it
 * searches the adapter's widgets for the first one of the requested HomeItemType. Inside that
 * widget it looks for the item with the same pk, writes its new state flag into the item's Bundle
 * and redraws that widget row. It then shows a success toast. On failure it shows a failure toast
 * and writes a log line. The request's model, direction and item type are fixed at construction.
 */
package app.home;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import com.szpmc.rmt.R;
import com.sylato.rmt.repository.SubscriptionItemModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;

public final class SubscribeResultObserver implements Observer {
    public final SubscriptionItemModel model;
    public final boolean subscribe;
    public final HomeItemType itemDataType;
    public final SubscriptionActionHandler handler;

    @Override
    public final void onChanged(Object obj) {
        SubscriptionActionHandler handler = this.handler;
        SubscriptionItemModel model = this.model;
        boolean subscribe = this.subscribe;
        HomeItemType itemDataType = this.itemDataType;
        Bundle bundle = (Bundle) obj;
        Unit result;
        // Failure means a false or missing b_response_state_key; result then stays null and
        // selects the failure branch at the end.
        if ((!bundle.getBoolean("b_response_state_key", false) ? null : bundle) == null) {
            result = null;
        } else {
            String pk = model.getPk();
            // With no pk there is nothing to match, but the success toast still shows.
            if (pk != null) {
                HomeAdapterNotifier presenter = handler.getNotifier();
                Iterator<Bundle> iterator = presenter.getAdapter().getItems().iterator();
                // widgetPosition counts every adapter item, matched or not, so it equals the
                // adapter index later passed to notifyItemChanged.
                int widgetPosition = 0;
                Bundle positions;
                outer:
                while (true) {
                    if (!iterator.hasNext()) {
                        positions = null;
                        break;
                    }
                    int nextWidgetPosition = widgetPosition + 1;
                    Bundle widgetData = iterator.next();
                    // Maps the stored int to a HomeItemType by a linear scan over values(); no
                    // match falls back to UNKNOWN.
                    int dataTypeValue = widgetData.getInt("i_item_data_type");
                    HomeItemType[] types = HomeItemType.values();
                    int typeIndex = 0;
                    HomeItemType type;
                    while (true) {
                        if (typeIndex >= 7) {
                            type = null;
                            break;
                        }
                        type = types[typeIndex];
                        if (type.getItemType() == dataTypeValue) {
                            break;
                        }
                        typeIndex++;
                    }
                    if (type == null) {
                        type = HomeItemType.UNKNOWN;
                    }
                    // Only the first widget of the requested type is searched. For example, with
                    // items [X, Y, Y] and type Y, position 1 is used and position 2 is never
                    // checked.
                    if (type != itemDataType) {
                        widgetPosition = nextWidgetPosition;
                        continue;
                    }
                    ArrayList itemList = widgetData.getParcelableArrayList("pa_mss_columns_array_key");
                    if (itemList != null) {
                        Iterator itemIterator = itemList.iterator();
                        int itemPosition = 0;
                        while (itemIterator.hasNext()) {
                            int nextItemPosition = itemPosition + 1;
                            Bundle itemData = (Bundle) itemIterator.next();
                            SubscriptionItemModel item = (SubscriptionItemModel) itemData.getParcelable("p_api_item_obj_key");
                            // Skips items that have no parcelable model or a different pk;
                            // Objects.equals tolerates a null pk on the item.
                            if (item == null || !Objects.equals(item.getPk(), pk)) {
                                itemPosition = nextItemPosition;
                                continue;
                            }
                            // Subscribing writes the BeSubscribed state value and unsubscribing
                            // writes AwaitingSubscribe.
                            itemData.putInt("i_mss_item_state_flag_key",
                                    (subscribe ? SubscriptionState.BeSubscribed : SubscriptionState.AwaitingSubscribe).getStateValue());
                            positions = new Bundle();
                            positions.putInt("i_widget_position_key", widgetPosition);
                            positions.putInt("i_item_list_position_key", itemPosition);
                            break outer;
                        }
                    }
                    // Matching widget found, but not the item itself
                    positions = new Bundle();
                    // The widget is still redrawn here; -1 marks the missing item, but only the
                    // widget position is read below.
                    positions.putInt("i_widget_position_key", widgetPosition);
                    positions.putInt("i_item_list_position_key", -1);
                    break;
                }
                // positions is null only when no widget of the type exists, and then nothing is
                // redrawn.
                if (positions != null) {
                    // Redraws the whole widget row, not the single item inside it.
                    presenter.getAdapter().notifyItemChanged(positions.getInt("i_widget_position_key"));
                }
            }
            // The success toast depends only on the response state, not on whether the item was
            // found.
            app.toast.ToastFactory.makeText(handler.getActivity(), subscribe ? R.string.subscribe_success_tip : R.string.unsubscribe_success_tip, Toast.LENGTH_SHORT).show();
            result = Unit.INSTANCE;
        }
        if (result == null) {
            app.toast.ToastFactory.makeText(handler.getActivity(), subscribe ? R.string.subscribe_fail_tip : R.string.unsubscribe_fail_tip, Toast.LENGTH_SHORT).show();
            // The failure toast and log line run together whenever the response state was false.
            AppUtils.log(null, "performSubscribe: sendSubscription failed", null, 5);
        }
    }

    public SubscribeResultObserver(SubscriptionActionHandler subscriptionActionHandler, SubscriptionItemModel subscriptionItemModel, boolean z, HomeItemType homeItemType) {
        this.handler = subscriptionActionHandler;
        this.model = subscriptionItemModel;
        this.subscribe = z;
        this.itemDataType = homeItemType;
    }
}
