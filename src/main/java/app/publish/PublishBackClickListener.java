package app.publish;

import android.text.TextUtils;
import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back handler that asks before discarding a draft.
 */
public final class PublishBackClickListener implements View.OnClickListener {

    public final PublishPostActivity activity;

    public PublishBackClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With no text and no media nothing would be lost, so the activity closes without asking.
        if (TextUtils.isEmpty(activity.getContentText()) && activity.getMediaManager().count() == 0) {
            activity.finish();
        } else {
            // Confirm finishes the activity; cancel does nothing and keeps the draft.
            c.a.a.f_2 dialog = new c.a.a.f_2(activity, null, 2);
            c.a.a.f_2.c(dialog, R.string.post_back_tip, null, activity.styleAction, 2);
            c.a.a.f_2.e(dialog, R.string.sure, null, new FinishActivityAction(activity), 2);
            c.a.a.f_2.d(dialog, R.string.cancel, null, NoOpAction.INSTANCE, 2);
            dialog.show();
        }
    }
}
