/*
 * Shows a bubble tip popup under the news detail menu button when a view is tapped. It inflates
 * the tip layout with the given message and closes any popup the fragment's TipPopupWindowHelper
 * still holds. It then ties the helper to the activity lifecycle and stores the new popup in the
 * helper. Tapping the bubble runs an ExtrasActionHandler with the captured extras, then dismisses
 * the popup through TipPopupDismissClickListener.
 */
package app.comment.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.log2.AppUtils;
import app.logging.EventLogger;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.DialogBubbleTipBinding;
import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.detail.TipPopupWindowHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TipPopupClickListener implements View.OnClickListener {
    public final NewsDetailFragment fragment;
    /**
     * String resource id used as the bubble text.
     */
    public final int tipMsgResId;
    /**
     * Passed to the tap callback when the bubble is pressed.
     */
    public final Bundle extras;

    @Override
    public final void onClick(View view) {
        NewsDetailFragment fragment = this.fragment;
        int tipMsgResId = this.tipMsgResId;
        Bundle extras = this.extras;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(extras, "$tipParams");
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the click does nothing.
        if (activity != null) {
            TipPopupWindowHelper tipPopupHelper = fragment.tipPopupHelper;
            View anchorView = fragment.getBinding().newsDetailMenuBtn;
            Intrinsics.checkNotNullExpressionValue(anchorView, "mBinding.newsDetailMenuBtn");
            ExtrasActionHandler clickCallback = new ExtrasActionHandler(fragment, activity);
            Objects.requireNonNull(tipPopupHelper);
            Intrinsics.checkNotNullParameter(anchorView, "anchorView");
            Intrinsics.checkNotNullParameter(extras, "extras");
            Intrinsics.checkNotNullParameter(clickCallback, "clickLayoutCallback");
            Context context = anchorView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "anchorView.context");
            // The popup is built only for a ComponentActivity context; any other context type
            // makes the click a no-op.
            if (context instanceof ComponentActivity) {
                View bubbleView = LayoutInflater.from(context).inflate(R.layout.dialog_bubble_tip, null, false);
                TextView menuTextView = (TextView) bubbleView.findViewById(R.id.newsDetailMenuTv);
                // The layout must contain newsDetailMenuTv; otherwise the click throws, naming the
                // missing id's resource name.
                if (menuTextView == null) {
                    String resourceName = bubbleView.getResources().getResourceName(R.id.newsDetailMenuTv);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                DialogBubbleTipBinding binding = new DialogBubbleTipBinding((FrameLayout) bubbleView, menuTextView);
                menuTextView.setText(tipMsgResId);
                View popupWindowContentView = binding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(popupWindowContentView,
                        "inflate(\n            LayoutInflater.from(context), null, false\n        ).let {\n            it.newsDetailMenuTv.setText(tipMsgResId)\n            it.root\n        }");
                Intrinsics.checkNotNullParameter(popupWindowContentView, "popupWindowContentView");
                Intrinsics.checkNotNullParameter(anchorView, "anchorView");
                Intrinsics.checkNotNullParameter(extras, "extras");
                Intrinsics.checkNotNullParameter(clickCallback, "clickLayoutCallback");
                PopupWindow existingPopup = tipPopupHelper.popupWindow;
                // Dismissing the previous popup first keeps at most one tip held by this helper on
                // screen, since the helper keeps a single reference.
                if (existingPopup != null) {
                    existingPopup.dismiss();
                }
                Context anchorContext = anchorView.getContext();
                Intrinsics.checkNotNullExpressionValue(anchorContext, "anchorView.context");
                if (anchorContext instanceof ComponentActivity) {
                    ComponentActivity componentActivity = (ComponentActivity) anchorContext;
                    componentActivity.getLifecycle().addObserver(tipPopupHelper);
                    popupWindowContentView.setOnClickListener(new TipPopupDismissClickListener(clickCallback, extras, tipPopupHelper));
                    PopupWindow popupWindow = new PopupWindow(anchorContext);
                    popupWindow.setContentView(popupWindowContentView);
                    // -2 is WRAP_CONTENT, so the popup sizes itself to the bubble layout.
                    popupWindow.setWidth(-2);
                    popupWindow.setHeight(-2);
                    // A ColorDrawable with no color is transparent. Giving the popup a background,
                    // together with outside-touchable, lets a tap outside close it. Focusable lets
                    // it take key events such as back.
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    int dimensionPixelOffset = componentActivity.getResources()
                            .getDimensionPixelOffset(R.dimen.detail_menu_offset_y);
                    // Shift the popup left so its right edge lines up with the anchor
                    int dropDownAdjustX = -Math.abs(componentActivity.getResources().getDimensionPixelOffset(R.dimen.detail_menu_dialog_width)
                            - anchorView.getWidth());
                    // detail_menu_offset_x pulls the popup further left. Example: an adjust of
                    // -200 with an offset of 12 gives -212.
                    int offsetX = dropDownAdjustX - componentActivity.getResources().getDimensionPixelOffset(R.dimen.detail_menu_offset_x);
                    AppUtils.log(null,
                            EventLogger.formatMessage("TipPopupWindowHelper offsetY: ", dimensionPixelOffset, " offsetX: ", offsetX,
                            "\n anchorView.width:").append(anchorView.getWidth()).append(" dropDownAdjustX: ").append(dropDownAdjustX)
                            .toString(), 1);
                    // The negative y value moves the popup up from its default spot just below the
                    // anchor. Example: an offset of 16 px overlaps the anchor's bottom edge by 16
                    // px.
                    popupWindow.showAsDropDown(anchorView, offsetX, -dimensionPixelOffset);
                    // Stored so the next tap, and the bubble's own click, can dismiss it.
                    tipPopupHelper.popupWindow = popupWindow;
                }
            }
        }
    }

    public TipPopupClickListener(NewsDetailFragment fragment, int tipMsgResId, Bundle extras) {
        this.fragment = fragment;
        this.tipMsgResId = tipMsgResId;
        this.extras = extras;
    }
}
