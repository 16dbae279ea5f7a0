/*
 * Makes a ReadStateRecorder save its data when the observed lifecycle owner pauses or is
 * destroyed. Every other lifecycle event is ignored.
 */
package app.cache2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class CacheLifecycleObserver implements LifecycleEventObserver {
    public final ReadStateRecorder recorder;

    public CacheLifecycleObserver(ReadStateRecorder readStateRecorder) {
        this.recorder = readStateRecorder;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ReadStateRecorder readStateRecorder = this.recorder;
        Intrinsics.checkNotNullParameter(readStateRecorder, "this$0");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$noName_0");
        Intrinsics.checkNotNullParameter(event, "event");
        // Lifecycle.Event ordinals follow declaration order. 3 is ON_PAUSE and 5 is ON_DESTROY, so
        // ON_STOP (4) and the start and resume events trigger no save.
        int ordinal = event.ordinal();
        if (ordinal == 3) {
            readStateRecorder.saveData();
        } else if (ordinal == 5) {
            readStateRecorder.saveData();
        }
    }
}
