/*
 * Adapts a Kotlin no-argument function into a view click listener. Each click invokes the stored
 * function once and ignores which view was clicked.
 */
package app.discussion.post;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MoreClickListener implements View.OnClickListener {

    public final Function0 onMoreBtnClick;

    @Override
    public final void onClick(View v) {
        Function0 onMoreBtnClick = this.onMoreBtnClick;
        Intrinsics.checkNotNullParameter(onMoreBtnClick, "$onMoreBtnClick");
        onMoreBtnClick.invoke();
    }

    public MoreClickListener(Function0 onMoreBtnClick) {
        this.onMoreBtnClick = onMoreBtnClick;
    }
}
