/*
 * Keeps an enclosing ViewPager2 from intercepting touches on the subscription banner pager. On
 * every touch event it walks two parents up from subBannerPager. If that grandparent is a
 * ViewPager2, it asks it not to intercept.
 */
package app.subscription.edit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import app.log2.AppUtils;
import com.sylato.rmt.databinding.ItemUserSubscriptionBannerBinding;

public final class UserSubHeaderTouchListener implements View.OnTouchListener {
    public final ItemUserSubscriptionBannerBinding binding;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ItemUserSubscriptionBannerBinding binding = this.binding;
        AppUtils.log(null, "UserSubHeaderItem setOnTouchListener", 1);
        ViewParent parent = binding.subBannerPager.getParent();
        ViewParent rootParent = parent == null ? null : parent.getParent();
        // keep the outer ViewPager2 from taking over the banner's touches
        if (rootParent instanceof ViewPager2) {
            AppUtils.log(null, "UserSubHeaderItem rootParent is ViewPager2", 1);
            ((ViewPager2) rootParent).requestDisallowInterceptTouchEvent(true);
        }
        // Returning true consumes every event, so the touched view's own onTouchEvent handling
        // does not run.
        return true;
    }
    public UserSubHeaderTouchListener(final ItemUserSubscriptionBannerBinding binding) {
        this.binding = binding;
    }
}
