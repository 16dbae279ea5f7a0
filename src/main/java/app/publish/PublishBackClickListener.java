/*
 * Handles leaving the post editor. An editor with no text and no attached media closes at once;
 * otherwise a confirmation dialog is shown, styled by the activity's styleAction, before the
 * activity may finish.
 */
package app.publish;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import android.text.TextUtils;
import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.publish.PublishPostActivity;

import kotlin.jvm.internal.Intrinsics;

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
        // Both conditions must hold to skip the prompt; for example, empty text with one media
        // item (count 1) still shows the dialog.
        if (TextUtils.isEmpty(activity.getContentText()) && activity.getMediaManager().count() == 0) {
            activity.finish();
        } else {
            MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
            dialog.message(R.string.post_back_tip, null, activity.styleAction);
            // The positive button is given a FinishActivityAction bound to this activity; the
            // negative button gets the shared NoOpAction instance.
            dialog.positiveButton(R.string.sure, null, new FinishActivityAction(activity));
            dialog.negativeButton(R.string.cancel, null, NoOpAction.INSTANCE);
            dialog.show();
        }
    }
}
