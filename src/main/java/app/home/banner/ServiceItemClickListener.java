package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import k.w.c.x;

/**
 * Posts a service item click to the receiver given by refTo, which is fixed when the listener is
 * built rather than read from a holder.
 */
public final class ServiceItemClickListener implements View.OnClickListener {
    public final String $refTo;
    public final Bundle $this_doNavigate;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String refTo = this.$refTo;
        Bundle params = this.$this_doNavigate;
        // A null refTo makes the click do nothing.
        if (refTo != null) {
            HomeItemEvent event = HomeItemEvent.MMS_ITEM_CLICK;
            // refTo serves as the receiver id for resolving the target observable.
            c.j.a.a.b<Object> observable = c.a.b.c_2.J(refTo);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            c.c.a.a.a.Y(c.c.a.a.a.D(eventClass,
                    c.c.a.a.a.z(event, bundle, x.a(HomeItemEvent.class).b(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", refTo), ' ', null, 1, observable,
                    bundle);
        }
    }

    public ServiceItemClickListener(String str, Bundle bundle) {
        this.$refTo = str;
        this.$this_doNavigate = bundle;
    }
}
