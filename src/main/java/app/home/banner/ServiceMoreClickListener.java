package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import k.w.c.x;

/**
 * Posts a "more" click event for a service widget to the receiver id read from the bundle.
 */
public final class ServiceMoreClickListener implements View.OnClickListener {
    public final Bundle $this_doNavigate;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle params = this.$this_doNavigate;
        String receiverId = c.l.a.a.w0.a.U(params);
        // When no receiver id can be read from the bundle, the click does nothing.
        if (receiverId != null) {
            HomeItemEvent event = HomeItemEvent.MMS_MORE_CLICK;
            c.j.a.a.b<Object> observable = c.a.b.c_2.J(receiverId);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            c.c.a.a.a.Y(c.c.a.a.a.D(eventClass,
                    c.c.a.a.a.z(event, bundle, x.a(HomeItemEvent.class).b(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable,
                    bundle);
        }
    }

    public ServiceMoreClickListener(Bundle bundle) {
        this.$this_doNavigate = bundle;
    }
}
