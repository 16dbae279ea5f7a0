package app.arguments;

import android.view.View;

import com.sylato.rmt.content.BlockActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that closes the given activity.
 */
public final class FinishOnClickListener implements View.OnClickListener {
    public final BlockActivity activity;

    public FinishOnClickListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BlockActivity blockActivity = this.activity;
        // Reads a static of BlockActivity, which makes sure that class is initialised before
        // finish is called.
        int i = BlockActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(blockActivity, "this$0");
        blockActivity.finish();
    }
}
