/*
 * Posts a ROLLING_NEWS_ITEM_CLICK HomeItemEvent to the EventBus receiver named by the carousel
 * view holder whenever the bound view is clicked, carrying params into a new event bundle. The
 * holder and params are captured once, but the holder's receiverId is read at click time.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import common.bus.EventBus;

import com.sylato.rmt.home.widget.TextCarouselAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TextCarouselClickListener implements View.OnClickListener {
    /**
     * Kept as a reference rather than a copied id, so a receiverId set or changed on the holder
     * after construction decides where later clicks go.
     */
    public final TextCarouselAdapter.TextViewHolder holder;
    public final Bundle params;

    @Override
    public final void onClick(View view) {
        TextCarouselAdapter.TextViewHolder textViewHolder = this.holder;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(textViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$params");
        String receiverId = textViewHolder.receiverId;
        // A holder with no receiverId makes the click a no-op.
        if (receiverId != null) {
            HomeItemEvent homeItemEvent = HomeItemEvent.ROLLING_NEWS_ITEM_CLICK;
            app.event.EventReceiver<Object> observable = EventBus.get(receiverId);
            Class<HomeItemEvent> cls = HomeItemEvent.class;
            Bundle bundle2 = new Bundle();
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(cls, app.logging.EventLogger.fillEventBundle(homeItemEvent, bundle2, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", homeItemEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable, bundle2);
        }
    }

    public TextCarouselClickListener(TextCarouselAdapter.TextViewHolder textViewHolder, Bundle bundle) {
        super();
        this.holder = textViewHolder;
        this.params = bundle;
    }
}
