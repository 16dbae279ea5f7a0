/*
 * Keeps the member list in step with subscription changes. Each Bundle posted to the observed data
 * names a uid and a new subscribed flag. Every list item whose author model has that uid gets the
 * flag written into its own Bundle and is redrawn through notifyItemChanged.
 */
package app.member.follow;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.mine.members.MemberListFragment;
import com.sylato.rmt.repository.PersonalAuthorInfoModel;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionChangedObserver implements Observer {

    public final MemberListFragment fragment;

    public SubscriptionChangedObserver(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MemberListFragment fragment = this.fragment;
        Bundle it = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MemberListFragment.ListAdapter adapter = fragment.adapter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(it, "params");
        // A Bundle without a uid is ignored and no item changes.
        String uid = it.getString("s_uid_key");
        if (uid != null) {
            // A missing flag reads as false, which is the Bundle.getBoolean default.
            boolean isSubscribed = it.getBoolean("b_is_subscribed_key");
            Iterable loop = adapter.getItemList();
            int i2 = 0;
            // Update the subscription state of every item that belongs to this uid
            for (Object obj2 : loop) {
                int i = i2 + 1;
                // Guards the int index against wrapping negative on a list longer than
                // Integer.MAX_VALUE items.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Bundle bundle = (Bundle) obj2;
                PersonalAuthorInfoModel model = (PersonalAuthorInfoModel) bundle.getParcelable("p_author_info_model");
                // An item without an author model compares null to a non-null uid and is skipped.
                // Several items can match the same uid: if items 0 and 3 both match, both get the
                // flag and both are redrawn.
                if (Intrinsics.areEqual((model != null) ? model.getUid() : null, uid)) {
                    bundle.putBoolean("b_is_subscribed_key", isSubscribed);
                    adapter.notifyItemChanged(i2);
                }
                i2 = i;
            }
        }
    }
}
