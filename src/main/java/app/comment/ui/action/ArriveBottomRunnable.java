/*
 * Checks whether a helper's RecyclerView has reached its end and, only then, invokes the helper's
 * arriveToBottom callback.
 */
package app.comment.ui.action;

import com.sylato.rmt.detail.GoDownToBottomListener;
import com.sylato.rmt.detail.flow.RecyclerArriveBottomHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ArriveBottomRunnable implements Runnable {
    public final RecyclerArriveBottomHelper helper;

    public ArriveBottomRunnable(RecyclerArriveBottomHelper recyclerArriveBottomHelper) {
        this.helper = recyclerArriveBottomHelper;
    }

    @Override
    public final void run() {
        RecyclerArriveBottomHelper recyclerArriveBottomHelper = this.helper;
        Intrinsics.checkNotNullParameter(recyclerArriveBottomHelper, "this$0");
        int[] iArr = recyclerArriveBottomHelper.positions;
        Boolean bool = null;
        // When positions is set, a copy of the array goes to isLastItemOfType together with the
        // RecyclerView. When positions is null, the result is null.
        Boolean isLastItemOfType = iArr == null ? null : GoDownToBottomListener.isLastItemOfType(recyclerArriveBottomHelper.recyclerView, Arrays.copyOf(iArr, iArr.length));
        // A null result, whether from missing positions or from isLastItemOfType itself, falls
        // back to the plain isAtBottom check.
        if (isLastItemOfType == null) {
            isLastItemOfType = GoDownToBottomListener.isAtBottom(recyclerArriveBottomHelper.recyclerView);
        }
        // bool stays null when the check is false, so the callback below fires only on a true
        // result.
        if (isLastItemOfType.booleanValue()) {
            bool = isLastItemOfType;
        }
        if (bool != null) {
            bool.booleanValue();
            recyclerArriveBottomHelper.arriveToBottom.invoke();
        }
    }
}
