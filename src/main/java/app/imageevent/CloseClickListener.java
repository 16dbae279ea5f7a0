package app.imageevent;

import android.view.View;

import com.sylato.rmt.preview.PreviewImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final PreviewImageActivity activity;

    public CloseClickListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreviewImageActivity activity = this.activity;
        PreviewImageActivity.Companion companion = PreviewImageActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
