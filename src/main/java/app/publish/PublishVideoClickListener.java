/*
 * Starts video picking for a post. A click sets the selected position to 1, sets the media type to
 * "video" and opens the media chooser with the flags false, true, false, the opposite of those the
 * image listener passes.
 */
package app.publish;

import android.view.View;

import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PublishVideoClickListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public PublishVideoClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setSelectedPosition(1);
        activity.mediaType = "video";
        activity.openMediaChooser(false, true, false);
    }
}
