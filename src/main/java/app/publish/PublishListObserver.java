/*
 * Builds the post editor's list each time observed data arrives. Every update installs a new
 * linear layout manager and a new adapter filled from the delivered ArrayList, so the list shows
 * only the latest delivery and none of the earlier items.
 */
package app.publish;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.databinding.ActivityPublishPostBinding;
import com.sylato.rmt.publish.PublishPostActivity;
import com.sylato.rmt.publish.adapter.PublishPostAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PublishListObserver implements Observer {

    public final PublishPostActivity activity;

    public PublishListObserver(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        PublishPostActivity activity = this.activity;
        // The observed value is cast to ArrayList without a check; any other type throws
        // ClassCastException.
        ArrayList arrayList = (ArrayList) t;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityPublishPostBinding binding = activity.binding;
        // A null binding makes the Kotlin runtime throw UninitializedPropertyAccessException
        // naming mBinding. A null recyclerView just returns without building anything.
        if (binding != null) {
            RecyclerView rv = binding.recyclerView;
            if (rv != null) {
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setHasFixedSize(true);
                // A value of 1 selects RecyclerView's paging touch slop instead of the default.
                rv.setScrollingTouchSlop(1);
                PublishPostAdapter adapter = new PublishPostAdapter();
                adapter.items.addAll(arrayList);
                rv.setAdapter(adapter);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
