/*
 * Runs the supplied share action on click. The clicked view is ignored.
 */
package app.discussion.post;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PostShareClickListener implements View.OnClickListener {
    public final Function0 onShareClick;

    public PostShareClickListener(Function0 function0) {
        this.onShareClick = function0;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.onShareClick;
        // A null action throws here instead of at invoke.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$onShareClick");
        function0.invoke();
    }
}
