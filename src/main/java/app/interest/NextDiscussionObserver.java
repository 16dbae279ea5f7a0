/*
 * Applies a next-page response to the interest list. A response flagged successful stores the next
 * URL and, if it carries discussions, removes the footer item, appends the items via the adapter's
 * load-more holder and calls scheduleDelayedLoad; with no discussions the footer shows NoMore. An
 * unflagged response shows Error.
 */
package app.interest;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.comment.ui.LoadState;
import app.discussion.post.PostListDataHolder;
import app.log2.AppUtils;

import com.sylato.rmt.interest.InterestFragment;
import com.sylato.rmt.interest.InterestListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NextDiscussionObserver implements Observer {
    public final InterestFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        InterestFragment interestFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(interestFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "nextDiscussionResponseData");
        Intrinsics.checkNotNullParameter(bundle, "data");
        Unit unit = null;
        // A missing state flag reads as false, and false is turned into null so the success block
        // is skipped and the Error footer is shown.
        Boolean valueOf = Boolean.valueOf(bundle.getBoolean("b_response_state_key", false));
        if (!valueOf.booleanValue()) {
            valueOf = null;
        }
        if (valueOf != null) {
            valueOf.booleanValue();
            InterestCommonData paginationState = interestFragment.getPaginationState();
            Intrinsics.checkNotNullParameter(bundle, "detailData");
            // The next URL is stored before the list is examined, so even an empty page updates
            // it, possibly to null when the key is absent.
            paginationState.setDiscussionNextUrl(bundle.getString("s_post_list_next_url"));
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("pa_discussion_array_key");
            Unit result = null;
            if (parcelableArrayList != null) {
                // Only a non-empty list counts; null or empty leaves result null and leads to the
                // NoMore footer.
                Object obj2 = (!parcelableArrayList.isEmpty()) ? 1 : null;
                List<Bundle> list = obj2 != null ? parcelableArrayList : null;
                if (list != null) {
                    InterestListAdapter interestListAdapter = interestFragment.getAdapter();
                    if (interestListAdapter != null) {
                        Bundle footerItem = interestListAdapter.findFooterItem();
                        if (footerItem != null) {
                            try {
                                // If the footer is no longer in the list, indexOf gives -1 and
                                // remove(-1) is out of range, which the catch only logs.
                                int indexOf = interestListAdapter.getBundles().indexOf(footerItem);
                                interestListAdapter.getBundles().remove(indexOf);
                                interestListAdapter.notifyItemRemoved(indexOf);
                            } catch (Throwable th) {
                                AppUtils.logError(th);
                            }
                        }
                    }
                    InterestListAdapter interestListAdapter2 = interestFragment.getAdapter();
                    if (interestListAdapter2 != null) {
                        PostListDataHolder dataHolder = interestListAdapter2.getLoadMoreController();
                        if (dataHolder != null) {
                            Intrinsics.checkNotNullParameter(list, "items");
                            // append after the current items and notify only the inserted range
                            int size = dataHolder.itemDataProvider.invoke().size();
                            dataHolder.itemDataProvider.invoke().addAll(list);
                            // For example, 10 items already held and 4 arriving give size 10, so
                            // positions 10 to 13 are reported.
                            dataHolder.adapter.notifyItemRangeInserted(size, list.size());
                        }
                    }
                    // Reached whenever the page had items, even if the adapter was null and
                    // nothing was appended.
                    interestFragment.scheduleDelayedLoad();
                    result = Unit.INSTANCE;
                }
            }
            if (result == null) {
                InterestListAdapter interestListAdapter3 = interestFragment.getAdapter();
                if (interestListAdapter3 != null) {
                    // When the adapter is null here, unit stays null and the Error branch below
                    // also finds no adapter, so the footer is left alone.
                    interestListAdapter3.updateFooterState(LoadState.NoMore);
                    result = Unit.INSTANCE;
                    unit = result;
                }
            } else {
                unit = result;
            }
        }
        if (unit == null) {
            InterestListAdapter interestListAdapter4 = interestFragment.getAdapter();
            if (interestListAdapter4 != null) {
                interestListAdapter4.updateFooterState(LoadState.Error);
            }
        }
    }

    public NextDiscussionObserver(InterestFragment interestFragment) {
        super();
        this.fragment = interestFragment;
    }
}
