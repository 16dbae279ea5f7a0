/*
 * Window-insets listener that sets the height of SubscriptionTabFragment's divider view to the top
 * system window inset, so the divider fills that area at the top.
 */
package app.subscription.content;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.sylato.rmt.databinding.FragmentSubscriptionTabBinding;
import com.sylato.rmt.subscription.SubscriptionTabFragment;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionTabInsetsListener implements View.OnApplyWindowInsetsListener {

    public final SubscriptionTabFragment fragment;

    public SubscriptionTabInsetsListener(SubscriptionTabFragment subscriptionTabFragment) {
        this.fragment = subscriptionTabFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SubscriptionTabFragment fragment = this.fragment;
        SubscriptionTabFragment.Companion subscriptionTabFragment = SubscriptionTabFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$noName_0");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // The top inset is logged on every dispatch, before the binding check.
        AppUtils.logWithTag("SubscriptionTabFragment", Intrinsics.stringPlus("ensureTopTabBgView top: ", Integer.valueOf(windowInsets.getSystemWindowInsetTop())));
        FragmentSubscriptionTabBinding fragmentSubscriptionTabBinding = fragment.mBinding;
        if (fragmentSubscriptionTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View view2 = fragmentSubscriptionTabBinding.divider;
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        // When the divider has no layout params, nothing is resized.
        if (layoutParams != null) {
            // The height is written into the existing LayoutParams object in place. Example: a top
            // inset of 72 px makes the divider 72 px tall.
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
        }
        // The insets are returned exactly as received, with nothing consumed.
        return windowInsets;
    }
}
