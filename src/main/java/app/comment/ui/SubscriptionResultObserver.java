/*
 * Completes a subscribe or unsubscribe action in the subscription list after the server responds.
 * The response is merged into the pending event bundle, which also carries the item's adapter
 * position and its previous subscribed flag. On success the flag is flipped on a copy of the
 * adapter's list and on cached page entries with the same pk, and the copy is submitted again. A
 * success or failure toast follows. After either outcome, a ChangeSubscribe event carrying the
 * merged bundle goes to the global subscribe receiver.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import app.log2.AppUtils;
import app.toast.ToastFactory;
import com.szpmc.rmt.R;
import com.sylato.rmt.repository.SubscriptionItemModel;
import com.sylato.rmt.subscription.SubscriptionListFragment;
import com.sylato.rmt.subscription.SubscriptionViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class SubscriptionResultObserver implements Observer {
    public final SubscriptionListFragment fragment;
    /**
     * Bundle of the pending user action. onChanged adds the response to this same object, so
     * whoever else holds it sees the merged fields.
     */
    public final Bundle waitEventValue;
    /**
     * Direction of the request, used only to choose the toast texts: true selects the subscribe
     * texts, false the unsubscribe ones.
     */
    public final boolean subscribe;

    public final void onChanged(@Nullable Object obj) {
        SubscriptionListFragment subscriptionListFragment = this.fragment;
        Bundle bundle = this.waitEventValue;
        boolean subscribe = this.subscribe;
        Intrinsics.checkNotNullParameter(subscriptionListFragment, "$this_onContinueUserEvent");
        Intrinsics.checkNotNullParameter(bundle, "$waitEventValue");
        // Response keys overwrite the same keys in the pending bundle; keys the response lacks
        // keep their pending values.
        bundle.putAll((Bundle) obj);
        // unit starts non-null and is set to null only when there is no usable api message, which
        // selects the generic failure path below.
        Unit unit = Unit.INSTANCE;
        if (bundle.getBoolean("b_response_state_key", false)) {
            // Flag before the action; the new state is its negation, e.g. wasSubscribed=true gives
            // nowSubscribed=false.
            boolean wasSubscribed = bundle.getBoolean("b_has_subscribed_btn_key");
            // getInt returns 0 for a missing key, so a bundle without a position targets the first
            // row.
            Integer position = Integer.valueOf(bundle.getInt("i_item_adapter_position_key"));
            ListAdapter listAdapter = subscriptionListFragment.contentAdapter;
            List<Bundle> currentList = listAdapter != null ? listAdapter.getCurrentList() : null;
            if (currentList != null) {
                // submitList ignores the list it already holds, so the changes go into a new
                // ArrayList that is submitted in its place.
                ArrayList arrayList = new ArrayList(currentList);
                boolean nowSubscribed = !wasSubscribed;
                // getOrNull returns null for an out-of-range position, e.g. position 5 in a 3-item
                // list, which leads to the warning branch.
                Bundle item = (Bundle) CollectionsKt.getOrNull(arrayList, position.intValue());
                if (item != null) {
                    SubscriptionItemModel itemModel = (SubscriptionItemModel) item.getParcelable("p_subscription_item_obj_key");
                    if (itemModel != null) {
                        String pk = itemModel.getPk();
                        if (pk != null) {
                            SubscriptionViewModel viewModel = subscriptionListFragment.getViewModel();
                            Objects.requireNonNull(viewModel);
                            // keep the cached pages in sync with the new subscription state
                            for (Map.Entry<Integer, ArrayList<Bundle>> entry : viewModel.getSubscriptionMap().entrySet()) {
                                Bundle matched = null;
                                Iterator<Bundle> iterator = entry.getValue().iterator();
                                while (iterator.hasNext()) {
                                    Bundle next = iterator.next();
                                    SubscriptionItemModel nextModel = (SubscriptionItemModel) next.getParcelable("p_subscription_item_obj_key");
                                    // Entries without a model compare null with the non-null pk,
                                    // so they never match.
                                    if (Intrinsics.areEqual(nextModel == null ? null : nextModel.getPk(), pk)) {
                                        matched = next;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    matched.putBoolean("b_has_subscribed_btn_key", nowSubscribed);
                                }
                            }
                        }
                    }
                    // The visible item is updated even when its model or pk is missing; in that
                    // case the cache is left as it was.
                    item.putBoolean("b_has_subscribed_btn_key", nowSubscribed);
                } else {
                    // The unchanged copy is still submitted below.
                    EventLogger.logWarning(position.intValue(), "onContinueUserEvent no index: ", null, 1);
                }
                ListAdapter listAdapter2 = subscriptionListFragment.contentAdapter;
                if (listAdapter2 != null) {
                    listAdapter2.submitList(arrayList);
                }
                RecyclerView.Adapter adapter = subscriptionListFragment.contentAdapter;
                if (adapter != null) {
                    // The changed Bundles are the same objects the adapter already holds, so a
                    // full refresh is forced after the submit.
                    adapter.notifyDataSetChanged();
                }
            }
            // e.g. subscribe=false selects unsubscribe_success_tip. The toast is shown even when
            // the adapter or its list was null.
            ToastFactory.makeText(subscriptionListFragment.getContext(), !subscribe ? R.string.unsubscribe_success_tip : R.string.subscribe_success_tip, Toast.LENGTH_SHORT).show();
        } else {
            String apiMsg = bundle.getString("s_api_msg_key");
            if (apiMsg != null) {
                // A blank message, such as only spaces, is treated as missing.
                if (StringsKt.isBlank(apiMsg)) {
                    apiMsg = null;
                }
                if (apiMsg != null) {
                    ToastFactory.createToast(subscriptionListFragment.getContext(), apiMsg, Toast.LENGTH_LONG).show();
                } else {
                    unit = null;
                }
            } else {
                unit = null;
            }
            // no usable api message: log the exception and show the generic failure tip
            if (unit == null) {
                AppUtils.logDebug(null, Intrinsics.stringPlus("addOrRemoveSubscription debugTip:", bundle.getString("s_app_exception_msg_key")), 1);
                ToastFactory.makeText(subscriptionListFragment.getContext(), !subscribe ? R.string.unsubscribe_fail_tip : R.string.subscribe_fail_tip, Toast.LENGTH_SHORT).show();
            }
        }
        NewsDetailViewModelDelegate.ChangeKind changeKind = NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe;
        EventReceiver<Object> receiver = EventBus.getReceiver("s_global_subscribe_event_key");
        Bundle eventBundle = new Bundle();
        eventBundle.putString(Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName(), changeKind.name());
        // The event carries the whole merged bundle, so receivers get the position, the previous
        // flag and the response fields.
        eventBundle.putAll(bundle);
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName() + " - value: " + changeKind.name(), 1);
        EventLogger.sendEvent(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append("s_global_subscribe_event_key"), ' ', null, 1, receiver, eventBundle);
    }

    public SubscriptionResultObserver(SubscriptionListFragment subscriptionListFragment, Bundle bundle, boolean subscribe) {
        this.fragment = subscriptionListFragment;
        this.waitEventValue = bundle;
        this.subscribe = subscribe;
    }
}
