/*
 * On click, posts INTEREST_JOINED_ITEM_VIEW_ALL_CLICK to the EventBus receiver whose key is text,
 * building the event bundle inline: the event name under the event class's simple name, then every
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

public final class JoinedViewAllClickListener implements View.OnClickListener {
    public final String text;
    public final Bundle params;

    @Override
    public final void onClick(View view) {
        String str = this.text;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        // A null text leaves no receiver key, so the click does nothing.
        if (str != null) {
            InterestClickEvent interestClickEvent = InterestClickEvent.INTEREST_JOINED_ITEM_VIEW_ALL_CLICK;
            app.event.EventReceiver<Object> observable = EventBus.get(str);
            Bundle bundle2 = new Bundle();
            bundle2.putString(Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName(), interestClickEvent.name());
            // putAll runs after the event entry, so a params key equal to the event class's simple
            // name would overwrite the event name.
            bundle2.putAll(bundle);
            AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName() + " - value: " + interestClickEvent.name(), 1);
            app.logging.EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null, 1, observable, bundle2);
        }
    }

    public JoinedViewAllClickListener(String str, Bundle bundle) {
        super();
        this.text = str;
        this.params = bundle;
    }
}
