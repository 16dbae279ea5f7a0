/*
 * Merges each incoming Bundle into the current Bundle of a MediatorLiveData and republishes it.
 * Keys from different sources therefore accumulate, and a later value replaces an earlier one for
 * the same key.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BundleMergeObserver implements Observer {
    public final MediatorLiveData liveData;

    public BundleMergeObserver(MediatorLiveData mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData mediatorLiveData = this.liveData;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(mediatorLiveData, "$this_apply");
        Bundle bundle2 = (Bundle) mediatorLiveData.getValue();
        // Before the first emission the LiveData holds no value, so merging starts from an empty
        // Bundle.
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        bundle2.putAll(bundle);
        // The same instance is set again, and LiveData still notifies its observers.
        mediatorLiveData.setValue(bundle2);
    }
}
