/*
 * Observer that hands each emitted integer to the activity's updateEditButton, so the edit button
 * follows the latest value of whatever LiveData it is registered on.
 */
package app.fav.listeners;

import androidx.lifecycle.Observer;

import com.sylato.rmt.mine.fav.FavAndHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 监听编辑状态
 */
public final class FavCountObserver implements Observer<Integer> {

    public final FavAndHistoryActivity activity;

    public FavCountObserver(FavAndHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer num) {
        FavAndHistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission fails here and never reaches the activity.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        activity.updateEditButton(num);
    }
}
