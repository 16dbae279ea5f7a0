/*
 * When run, checks whether the interest list has reached its footer and, if so, asks the fragment
 * for the next page. The check asks GoDownToBottomListener whether the last item of the list is of
 * view type 6.
 */
package app.interest;

import com.sylato.rmt.databinding.FragmentInterestBinding;
import com.sylato.rmt.detail.GoDownToBottomListener;
import com.sylato.rmt.interest.InterestFragment;
import com.sylato.rmt.ui.view.BaseRecycleView;

import kotlin.jvm.internal.Intrinsics;

public final class FooterLoadRunnable implements Runnable {
    public final InterestFragment fragment;

    @Override
    public final void run() {
        InterestFragment interestFragment = this.fragment;
        Intrinsics.checkNotNullParameter(interestFragment, "$this_run");
        FragmentInterestBinding binding = interestFragment.fragmentBinding;
        // Stays false when the fragment has no binding, so a run after the view is gone loads
        // nothing.
        boolean a = false;
        if (binding != null) {
            BaseRecycleView baseRecycleView = binding.interestListContainer;
            Intrinsics.checkNotNullExpressionValue(baseRecycleView, "interestListContainer");
            a = GoDownToBottomListener.isLastItemOfType(baseRecycleView, 6);
        }
        app.logging.EventLogger.logFlag(a, "FooterItemState judgeLoadNextData isAlreadyToFooter:", null, 1);
        if (a) {
            interestFragment.loadNextPage();
        }
    }

    public FooterLoadRunnable(InterestFragment interestFragment) {
        super();
        this.fragment = interestFragment;
    }
}
