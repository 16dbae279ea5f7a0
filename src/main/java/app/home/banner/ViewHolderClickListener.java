package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import c.a.b.EventBus;

import k.w.c.Intrinsics;
import k.w.c.Reflection;

/**
 * Click handler for a service view holder that posts an MMS_ITEM_CLICK event to the receiver named
 * by the holder's serviceName.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final NewTimesServiceViewHolder holder;
    public final Bundle params;

    @Override
    public final void onClick(View view) {
        NewTimesServiceViewHolder newTimesServiceViewHolder = this.holder;
        Bundle bundle = this.params;
        Intrinsics.e(newTimesServiceViewHolder, "this$0");
        Intrinsics.e(bundle, "$params");
        // serviceName is read at click time, not at construction, so a later change to the holder
        // is picked up; null means nothing is posted.
        String str = newTimesServiceViewHolder.serviceName;
        if (str != null) {
            HomeItemEvent homeItemEvent = HomeItemEvent.MMS_ITEM_CLICK;
            c.j.a.a.b<Object> observable = EventBus.get(str);
            Class<HomeItemEvent> cls = HomeItemEvent.class;
            Bundle bundle2 = new Bundle();
            // The posted bundle is a fresh copy holding the event entry and all params entries.
            c.c.a.a.a.Y(c.c.a.a.a.D(cls, c.c.a.a.a.z(homeItemEvent, bundle2, Reflection.a(HomeItemEvent.class).b(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", homeItemEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", str), ' ', null, 1, observable, bundle2);
        }
    }

    public ViewHolderClickListener(NewTimesServiceViewHolder newTimesServiceViewHolder, Bundle bundle) {
        super();
        this.holder = newTimesServiceViewHolder;
        this.params = bundle;
    }
}
