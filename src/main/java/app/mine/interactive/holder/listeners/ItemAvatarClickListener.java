/*
 * Turns a tap on a comment row's avatar into an ITEM_AVATAR_CLICK event on the bus. The row's
 * position and data Bundle are packed beside the click type and posted to the receiver registered
 * under the holder's receiverUiIdentity. Unlike the delete listener, it changes no views, so the
 * row looks the same after the tap.
 */
package app.mine.interactive.holder.listeners;

import android.os.Bundle;
import android.view.View;

import app.event.EventReceiver;
import app.mine.interactive.InteractiveClickType;
import app.log2.AppUtils;
import common.bus.EventBus;
import app.logging.EventLogger;

import com.sylato.rmt.mine.interactive.holder.MyCommentAndReplyViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ItemAvatarClickListener implements View.OnClickListener {

    public final MyCommentAndReplyViewHolder holder;
    public final Bundle params;

    public ItemAvatarClickListener(MyCommentAndReplyViewHolder holder, Bundle params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        MyCommentAndReplyViewHolder holder = this.holder;
        Bundle params = this.params;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        String receiverUiIdentity = holder.receiverUiIdentity;
        InteractiveClickType clickType = InteractiveClickType.ITEM_AVATAR_CLICK;
        // Sized for its two entries, position and data.
        Bundle params1 = new Bundle(2);
        params1.putInt("i_item_position_key", holder.getAdapterPosition());
        params1.putBundle("i_item_data_key", params);
        // The receiver is looked up by identity on each click, so the holder's identity at click
        // time decides the target.
        EventReceiver<Object> eventReceiver = EventBus.get(receiverUiIdentity);
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName(), clickType.name());
        bundle.putAll(params1);
        // Logs the type being posted before the post itself.
        AppUtils.log(null,
                "ViewEventExtension -> postEvent key: "
                        + Reflection.getOrCreateKotlinClass(InteractiveClickType.class).getSimpleName()
                        + " - value: " + clickType.name(), 1
        );
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ")
                .append(receiverUiIdentity), ' ', null, 1, eventReceiver, bundle);
    }
}
