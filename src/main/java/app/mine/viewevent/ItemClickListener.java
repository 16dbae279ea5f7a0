package app.mine.viewevent;

import android.os.Bundle;
import android.view.View;

import common.bus.EventBus;

import app.log2.AppUtils;
import app.member.follow.SubscribeItemType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ItemClickListener implements View.OnClickListener {
    public final String receiverUiIdentity;
    public final Bundle params;

    public ItemClickListener(String str, Bundle bundle) {
        this.receiverUiIdentity = str;
        this.params = bundle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.receiverUiIdentity;
        Bundle params = this.params;
        Intrinsics.checkNotNullParameter(str, "$receiverUiIdentity");
        Intrinsics.checkNotNullParameter(params, "$params");
        SubscribeItemType eventType = SubscribeItemType.ITEM_CLICK;
        app.event.EventReceiver<Object> observable = EventBus.get(str);
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(SubscribeItemType.class).getSimpleName(), eventType.name());
        bundle.putAll(params);
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SubscribeItemType.class).getSimpleName() + " - value: " + eventType.name(), 1);
        app.logging.EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null, 1, observable, bundle);
    }
}
