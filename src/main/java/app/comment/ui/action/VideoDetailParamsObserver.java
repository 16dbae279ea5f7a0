/*
 * Folds incoming detail params into the Bundle of a MediatorLiveData and republishes it.
 * mergeMissingParams runs on every emission. fillCounts runs only when the stored Bundle held no
 * i_video_like_num_key before that merge.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VerticalDetailViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailParamsObserver implements Observer {
    public final MediatorLiveData liveData;

    public VideoDetailParamsObserver(MediatorLiveData mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData mediatorLiveData = this.liveData;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(mediatorLiveData, "$this_apply");
        Bundle bundle2 = (Bundle) mediatorLiveData.getValue();
        // The first emission starts from an empty Bundle, so it always takes the fillCounts path.
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // The key is checked before merging, so anything mergeMissingParams adds cannot affect the
        // decision. For example, an empty stored Bundle gets fillCounts, while one that already
        // has the key does not.
        boolean z2 = !bundle2.containsKey("i_video_like_num_key");
        Intrinsics.checkNotNullExpressionValue(bundle, "detailParams");
        VerticalDetailViewModel.mergeMissingParams(bundle2, bundle);
        if (z2) {
            VerticalDetailViewModel.fillCounts(bundle2, bundle);
        }
        // The merged Bundle is set again as the same or a new instance, and LiveData then notifies
        // the observers.
        mediatorLiveData.setValue(bundle2);
    }
}
