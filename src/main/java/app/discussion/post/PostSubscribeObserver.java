/*
 * Applies a finished subscribe or unsubscribe request to every loaded post by the same author. It
 * acts only when the response Bundle has b_response_state_key set to true. It then walks the item
 * data list, and for each item whose p_post_model has the model's author uid it writes the
 * subscribed flag and notifies that row. A false or absent state, or a null author uid, leaves the
 * list untouched.
 */
package app.discussion.post;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.repository.DiscussionPostModel;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 帖子订阅信息/状态返回，更新状态
 */
public final class PostSubscribeObserver implements Observer {

    public final DiscussionPostItemHelper helper;
    public final DiscussionPostModel model;
    /**
     * The state written to matching items. The response only decides whether it is applied, not
     * what value is written.
     */
    public final boolean subscribed;

    @Override
    public final void onChanged(Object bundle) {
        DiscussionPostItemHelper helper = this.helper;
        DiscussionPostModel model = this.model;
        boolean subscribed = this.subscribed;
        Bundle bundle1 = (Bundle) bundle;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(bundle1, "it");
        Intrinsics.checkNotNullParameter(bundle1, "data");
        int i = 0;
        // getBoolean defaults to false, so a missing key counts as a failed request.
        Bundle data2 = (!bundle1.getBoolean("b_response_state_key", false) ? null : bundle1);
        if (data2 != null) {
            PostListDataHolder dataHolder = helper.getPostNotifier();
            String authorUid = model.getAuthorUid();
            Objects.requireNonNull(dataHolder);
            if (authorUid != null) {
                // 同一作者的帖子都更新订阅状态
                for (Object item : (Iterable<Bundle>) dataHolder.itemDataProvider.invoke()) {
                    // i counts list positions and is also used as the adapter position for
                    // notifyItemChanged, so item data indexes must line up with adapter rows.
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Bundle itemData = (Bundle) item;
                    // Items without a post model are skipped.
                    DiscussionPostModel postModel = (DiscussionPostModel) itemData.getParcelable("p_post_model");
                    if (postModel != null) {
                        if (!Intrinsics.areEqual(postModel.getAuthorUid(), authorUid)) {
                            postModel = null;
                        }
                        if (postModel != null) {
                            // The flag is written into the list's own Bundle, so the rebound row
                            // reads it. Example: if items 0 and 2 are by author A and the model's
                            // author is A, both get the flag and rows 0 and 2 are notified.
                            itemData.putBoolean("b_is_subscribed_key", subscribed);
                            dataHolder.adapter.notifyItemChanged(i);
                        }
                    }
                    i = nextIndex;
                }
            }
        }
    }

    public PostSubscribeObserver(DiscussionPostItemHelper helper, DiscussionPostModel model, boolean subscribed) {
        this.helper = helper;
        this.model = model;
        this.subscribed = subscribed;
    }
}
