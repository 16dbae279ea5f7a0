/*
 * Forwards a click to the editor's addImageView by calling performClick on it, so that view's own
 * click listener handles the event as if it had been tapped.
 */
package app.publish;

import android.view.View;

import com.sylato.rmt.databinding.ActivityPublishPostBinding;
import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PublishRecordProxyClickListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public PublishRecordProxyClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityPublishPostBinding binding = activity.binding;
        // If the binding is null, the Kotlin runtime throws UninitializedPropertyAccessException
        // naming mBinding; the throw null after it is never reached.
        if (binding != null) {
            binding.addImageView.performClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
