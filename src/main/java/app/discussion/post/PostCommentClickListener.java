/*
 * Runs the supplied comment action on click. The clicked view is ignored, and the action decides
 * what happens.
 */
package app.discussion.post;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PostCommentClickListener implements View.OnClickListener {
    public final Function0 onCommentClick;

    public PostCommentClickListener(Function0 function0) {
        this.onCommentClick = function0;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.onCommentClick;
        // A null action throws here instead of at invoke.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$onCommentClick");
        function0.invoke();
    }
}
