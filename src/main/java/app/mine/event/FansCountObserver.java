/*
 * Adjusts the fans counter on a personal activity page when a subscription change arrives. The
 * fragment's list adapter leads to the intro view holder, which leads to its tab list, which leads
 * to the tab whose type is "fans". That tab's count goes up by one on a subscribe and down by one
 * otherwise, and the tab is then rebound.
 */
package app.mine.event;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.personal.actinfo.ActInfoList;

import com.sylato.rmt.mine.activity.PersonalActFragment;
import com.sylato.rmt.mine.activity.holder.ActIntroViewHolder;
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FansCountObserver implements Observer {
    public final PersonalActFragment fragment;

    public FansCountObserver(PersonalActFragment personalActFragment) {
        this.fragment = personalActFragment;
    }

    @Override
    public final void onChanged(Object value) {
        PersonalActFragment personalActFragment = this.fragment;
        Bundle params = (Bundle) value;
        Intrinsics.checkNotNullParameter(personalActFragment, "this$0");
        PersonalActFragment.ListAdapter listAdapter = personalActFragment.listAdapter;
        Intrinsics.checkNotNullExpressionValue(params, "it");
        Objects.requireNonNull(listAdapter);
        Intrinsics.checkNotNullParameter(params, "params");
        // A bundle without this key reads as false, so the count is decreased.
        boolean isSubscribed = params.getBoolean("b_is_subscribed_key");
        ActIntroViewHolder introViewHolder = listAdapter.introViewHolder;
        Object obj = null;
        ActInfoList model;
        // Without an intro view holder there are no tabs, and the event is ignored.
        if (introViewHolder == null) {
            model = null;
        } else {
            model = introViewHolder.tabManager;
        }
        if (model != null) {
            Iterator<ActInfoList.ActInfoItem> it = model.items.iterator();
            // look for the "fans" tab
            while (it.hasNext()) {
                ActInfoList.ActInfoItem actInfoItem = it.next();
                PersonalAuthorInfoTabModel authorInfoTabModel = actInfoItem.model;
                // Items with a null model never match. The first "fans" tab found is the one
                // updated.
                if (Intrinsics.areEqual(authorInfoTabModel == null ? null : authorInfoTabModel.getType(), "fans")) {
                    obj = actInfoItem;
                    break;
                }
            }
            ActInfoList.ActInfoItem actInfoItem2 = (ActInfoList.ActInfoItem) obj;
            // If there is no fans tab, or it has no model, the event is dropped without any
            // change.
            if (actInfoItem2 == null) {
                return;
            }
            PersonalAuthorInfoTabModel authorInfoTabModel2 = actInfoItem2.model;
            if (authorInfoTabModel2 == null) {
                return;
            }
            // Each delivery moves the count by exactly one. Two deliveries with the same flag
            // change it twice, because repeats are not filtered.
            if (isSubscribed) {
                authorInfoTabModel2.increaseCount();
            } else {
                authorInfoTabModel2.decreaseCount();
            }
            // Rebinding pushes the changed count into that tab's views.
            actInfoItem2.bind(authorInfoTabModel2);
        }
    }
}
