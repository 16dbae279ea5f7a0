/*
 * Reports like clicks with the like state as it was before the click, then flips its own copy so
 * the next click reports the opposite.
 */
package app.discussion.post;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PostLikeClickListener implements View.OnClickListener {
    public final Function1 onLikeClick;
    public final Ref.BooleanRef isCurrentLikeState;

    public PostLikeClickListener(Function1 function1, boolean isLiked) {
        this.onLikeClick = function1;
        this.isCurrentLikeState = new Ref.BooleanRef();
        this.isCurrentLikeState.element = isLiked;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.onLikeClick;
        Ref.BooleanRef booleanRef = this.isCurrentLikeState;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$onLikeClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(booleanRef, "$isCurrentLikeState");
        // Example: built with isLiked false, the first click invokes with false and stores true,
        // and the second invokes with true.
        function1.invoke(Boolean.valueOf(booleanRef.element));
        booleanRef.element = !booleanRef.element;
    }
}
