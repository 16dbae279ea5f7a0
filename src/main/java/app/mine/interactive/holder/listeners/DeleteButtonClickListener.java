/*
 * Handles a tap on a comment row's delete button. It swaps the button for a spinning loading view,
 * then posts a DELETE_BTN_CLICK event to the bus receiver named by the holder's
 * receiverUiIdentity. The event carries the row position and the row data. Its Bundle has the same
 * layout as the item and avatar click events, so one receiver can tell them apart by the type
 * entry.
 */
package app.mine.interactive.holder.listeners;

import android.os.Bundle;
import android.view.View;

import app.event.EventReceiver;
import app.mine.interactive.InteractiveClickType;
import app.log2.AppUtils;
import common.bus.EventBus;
import app.logging.EventLogger;

import com.sylato.rmt.databinding.ItemMyInteractiveCommentBinding;
import com.sylato.rmt.mine.interactive.holder.MyCommentAndReplyViewHolder;
import com.sylato.rmt.utils.CycleLoadingView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DeleteButtonClickListener implements View.OnClickListener {

    public final MyCommentAndReplyViewHolder holder;
    /**
     * The row's data Bundle, nested under i_item_data_key so the receiver gets the whole row with
     * the event.
     */
    public final Bundle params;

    public DeleteButtonClickListener(MyCommentAndReplyViewHolder holder, Bundle params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        MyCommentAndReplyViewHolder holder = this.holder;
        Bundle params = this.params;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // Show the loading indicator in place of the delete button
        CycleLoadingView loadingView = ((ItemMyInteractiveCommentBinding) holder.getBinding()).commentDeleteLoading;
        loadingView.setVisibility(View.VISIBLE);
        // Posting start to the view's queue defers it until the current UI work, including the
        // visibility change, has been handled.
        loadingView.post(new StartLoadingRunnable(loadingView));
        ((ItemMyInteractiveCommentBinding) holder.getBinding()).commentDeleteBtn.setVisibility(View.GONE);
        String receiverUiIdentity = holder.receiverUiIdentity;
        InteractiveClickType clickType = InteractiveClickType.DELETE_BTN_CLICK;
        Bundle params1 = new Bundle();
        // Taken at click time, so it is -1 (NO_POSITION) if the row was detached meanwhile.
        params1.putInt("i_item_position_key", holder.getAdapterPosition());
        params1.putBundle("i_item_data_key", params);
        EventReceiver<Object> eventReceiver = EventBus.get(receiverUiIdentity);
        Bundle bundle = new Bundle();
        // The type entry is keyed by the enum's simple class name and holds the constant name
        // DELETE_BTN_CLICK.
        bundle.putString(Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName(), clickType.name());
        bundle.putAll(params1);
        AppUtils.log(null,
                "ViewEventExtension -> postEvent key: "
                        + Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName()
                        + " - value: " + clickType.name(), 1
        );
        // The log text is assembled from the receiver identity, and the same call posts the Bundle
        // to the receiver looked up above.
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ")
                .append(receiverUiIdentity), ' ', null, 1, eventReceiver, bundle);
    }
}
