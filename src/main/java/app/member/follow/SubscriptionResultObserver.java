/*
 * Reacts to the response of a subscribe or unsubscribe request. When the response Bundle reports
 * success, it logs the requested state and posts a two-entry Bundle to the view model's
 * resultData. That Bundle holds the state and the author's uid under the same keys
 * SubscriptionChangedObserver reads.
 */
package app.member.follow;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sylato.rmt.repository.PersonalAuthorInfoModel;

import app.logging.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionResultObserver implements Observer {

    /**
     * The requested state, captured when the observer is built, because the response Bundle does
     * not carry it.
     */
    public final boolean subscribed;
    public final SubscribeContext viewModel;
    public final PersonalAuthorInfoModel model;

    public SubscriptionResultObserver(boolean subscribed, SubscribeContext viewModel, PersonalAuthorInfoModel model) {
        this.subscribed = subscribed;
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean status = this.subscribed;
        SubscribeContext it = this.viewModel;
        PersonalAuthorInfoModel model = this.model;
        Bundle data = (Bundle) obj;
        Intrinsics.checkNotNullParameter(it, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(data, "it");
        Intrinsics.checkNotNullParameter(data, "data");
        // A missing response key counts as failure, so nothing is posted and observers keep the
        // old state.
        if (data.getBoolean("b_response_state_key", false)) {
            EventLogger.logFlag(status, "update userSubResultData value isSub: ", null, 1);
            MutableLiveData<Bundle> result = it.resultData;
            Bundle params = new Bundle(2);
            params.putBoolean("b_is_subscribed_key", status);
            params.putString("s_uid_key", model.getUid());
            // LiveData.postValue hands the value to the main thread, so this line may run on any
            // thread.
            result.postValue(params);
        }
    }
}
