/*
 * Runs the supplied tag action on click. The clicked view is ignored.
 */
package app.discussion.post;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PostTagClickListener implements View.OnClickListener {
    public final Function0 onTagClick;

    public PostTagClickListener(Function0 function0) {
        this.onTagClick = function0;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.onTagClick;
        // A null action throws here instead of at invoke.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$onTagClick");
        function0.invoke();
    }
}
