/*
 * Click handler for the tip bubble. It first passes the captured extras to the callback, then
 * dismisses whatever popup the helper holds at that moment. Because the popup is read from the
 * helper at click time, a newer popup stored there is the one that gets closed.
 */
package app.comment.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.sylato.rmt.detail.TipPopupWindowHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TipPopupDismissClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final Bundle extras;
    public final TipPopupWindowHelper helper;

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        Bundle extras = this.extras;
        TipPopupWindowHelper helper = this.helper;
        Intrinsics.checkNotNullParameter(callback, "$clickLayoutCallback");
        Intrinsics.checkNotNullParameter(extras, "$extras");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        callback.invoke(extras);
        PopupWindow popupWindow = helper.popupWindow;
        // A helper without a popup skips the dismiss, but the callback has already run.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public TipPopupDismissClickListener(Function1 callback, Bundle extras, TipPopupWindowHelper helper) {
        this.callback = callback;
        this.extras = extras;
        this.helper = helper;
    }
}
