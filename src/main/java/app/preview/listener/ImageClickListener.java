package app.preview.listener;

import android.os.Bundle;
import android.view.View;

import common.bus.EventBus;

import app.imageevent.ImageEventType;
import app.log2.AppUtils;

import com.sylato.rmt.preview.viewholder.PreviewImageViewHolder;

import kotlin.jvm.internal.Reflection;

public final class ImageClickListener implements View.OnClickListener {
    public static final ImageClickListener INSTANCE = new ImageClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = PreviewImageViewHolder.DEFAULT_FLAG;
        ImageEventType eventType = ImageEventType.IMG_CLICK_EVENT;
        app.event.EventReceiver<Object> observable = EventBus.get("preview_event_key");
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(ImageEventType.class).getSimpleName(), eventType.name());
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(ImageEventType.class).getSimpleName() + " - value: " + eventType.name(), 1);
        app.logging.EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append("preview_event_key"), ' ', null, 1, observable, bundle);
    }
}
