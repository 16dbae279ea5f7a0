/*
 * Observer for the result of a remove request: it logs the success flag, then reloads the tab data
 * through observeTabData only if the fragment reports it is at the bottom.
 */
package app.fav.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import com.sylato.rmt.mine.fav.FavAndHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 监听清空
 */
public final class FavRemoveObserver implements Observer<Bundle> {

    public final FavAndHistoryFragment fragment;

    public FavRemoveObserver(FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Bundle bundle) {
        FavAndHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "it");
        Intrinsics.checkNotNullParameter(bundle, "responseData");
        // The success flag is only logged; the reload check below does not consult it, so a failed
        // response can still lead to a reload.
        AppUtils.logDebug(null, Intrinsics.stringPlus("Remove ", bundle.getBoolean("b_response_success_key")), 1);
        if (fragment.isAtBottom()) {
            fragment.observeTabData();
        }
    }
}
