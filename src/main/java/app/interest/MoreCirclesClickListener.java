/*
 * On click, posts the MORE_CIRCLES InterestClickEvent to the EventBus receiver keyed by text; the
 * new event bundle holds the event name under the event class's simple name, followed by every
 * entry of params.
 */
package app.interest;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;

import common.bus.EventBus;

import com.sylato.rmt.interest.DiscussionJoinedListViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MoreCirclesClickListener implements View.OnClickListener {
    public final String text;
    public final Bundle params;

    @Override
    public final void onClick(View view) {
        String str = this.text;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        // Null text means no receiver, so nothing is built, logged or posted.
        if (str != null) {
            InterestClickEvent interestClickEvent = InterestClickEvent.MORE_CIRCLES;
            app.event.EventReceiver<Object> observable = EventBus.get(str);
            Bundle bundle2 = new Bundle();
            bundle2.putString(Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName(), interestClickEvent.name());
            // Copying params second lets one of its entries replace the event entry if it uses the
            // same key.
            bundle2.putAll(bundle);
            AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName() + " - value: " + interestClickEvent.name(), 1);
            app.logging.EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null, 1, observable, bundle2);
        }
    }

    public MoreCirclesClickListener(String str, Bundle bundle) {
        super();
        this.text = str;
        this.params = bundle;
    }
}
