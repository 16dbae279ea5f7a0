/*
 * Forwards a click to the editor's addVideoView by calling performClick on it, so whatever
 * listener that view has runs as if it had been tapped.
 */
package app.publish;

import android.view.View;

import com.sylato.rmt.databinding.ActivityPublishPostBinding;
import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PublishProxyClickListener implements View.OnClickListener {

    public final PublishPostActivity activity;

    public PublishProxyClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityPublishPostBinding binding = activity.binding;
        // If the binding is null, the Kotlin runtime throws UninitializedPropertyAccessException
        // for mBinding, and the throw null is never reached.
        if (binding != null) {
            binding.addVideoView.performClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
