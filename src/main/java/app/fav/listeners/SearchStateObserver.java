/*
 * Observer that passes each Boolean value straight to the owner's onSubChange callback. The field
 * is read on every change, so a replaced callback takes effect.
 */
package app.fav.listeners;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 转发状态变化给回调
 */
public final class SearchStateObserver implements Observer<Boolean> {

    public final FavSubscriptionObserver owner;

    public SearchStateObserver(FavSubscriptionObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean bool) {
        FavSubscriptionObserver owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Function1<? super Boolean, Unit> function1 = owner.onSubChange;
        // A null value fails here and never reaches the callback.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        function1.invoke(bool);
    }
}
