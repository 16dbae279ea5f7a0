package sylato.banner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhpan.indicator.IndicatorView;

import sylato.banner.internal.BannerPagerProxyLayout;

/**
 * View binding for the banner layout. It holds the root, the pager proxy and the page indicator,
 * all passed to the constructor as non-null.
 */
public final class ZcbBannerBinding implements ViewBinding {
   @NonNull
   public final IndicatorView indicator;
   @NonNull
   public final View root;
   @NonNull
   public final BannerPagerProxyLayout pagerProxy;

   public ZcbBannerBinding(@NonNull View root, @NonNull BannerPagerProxyLayout pagerProxy, @NonNull IndicatorView indicator) {
      this.root = root;
      this.pagerProxy = pagerProxy;
      this.indicator = indicator;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }
}
