/*
 * Starts image picking for a post. A click sets the selected position to 9, sets the media type to
 * "image" and opens the media chooser with the flags true, false, true, the opposite of those the
 * video listener passes.
 */
package app.publish;

import android.view.View;

import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PublishImageClickListener implements View.OnClickListener {
    public final PublishPostActivity activity;


    public PublishImageClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setSelectedPosition(9);
        activity.mediaType = "image";
        activity.openMediaChooser(true, false, true);
    }
}
