package app.mine.viewevent;

import android.os.Bundle;
import android.view.View;

import common.bus.EventBus;

import app.log2.AppUtils;
import app.member.follow.SubscribeItemType;

import com.sylato.rmt.mine.members.holder.MemberViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SubscribeClickListener implements View.OnClickListener {
    public final String receiverUiIdentity;
    public final MemberViewHolder memberViewHolder;
    public final Bundle params;

    public SubscribeClickListener(String str, MemberViewHolder memberViewHolder, Bundle bundle) {
        this.receiverUiIdentity = str;
        this.memberViewHolder = memberViewHolder;
        this.params = bundle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.receiverUiIdentity;
        MemberViewHolder memberViewHolder = this.memberViewHolder;
        Bundle params = this.params;
        Intrinsics.checkNotNullParameter(str, "$receiverUiIdentity");
        Intrinsics.checkNotNullParameter(memberViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        SubscribeItemType eventType;
        if (memberViewHolder.isSubscribed()) {
            eventType = SubscribeItemType.ITEM_UN_SUB_BTN_CLICK;
        } else {
            eventType = SubscribeItemType.ITEM_ALREADY_SUB_BTN_CLICK;
        }
        app.event.EventReceiver<Object> observable = EventBus.get(str);
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(SubscribeItemType.class).getSimpleName(), eventType.name());
        bundle.putAll(params);
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SubscribeItemType.class).getSimpleName() + " - value: " + eventType.name(), 1);
        app.logging.EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null, 1, observable, bundle);
    }
}
