/*
 * Click handler that closes the owning activity: each click finishes the activity passed at
 * construction, which this listener keeps a strong reference to for as long as it exists.
 */
package app.fav.listeners;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.mine.fav.FavAndHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭Act
 */
public final class FavCloseClickListener implements View.OnClickListener {

    public final FavAndHistoryActivity activity;

    public FavCloseClickListener(FavAndHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
