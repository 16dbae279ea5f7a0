package sylato.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhpan.indicator.IndicatorView;

import sylato.banner.R;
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

   @NonNull
   public static ZcbBannerBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.zcb_banner, parent);
      return bind(parent);
   }

   @NonNull
   public static ZcbBannerBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      missingId: {
         id = R.id.pagerProxy;
         BannerPagerProxyLayout pagerProxy = rootView.findViewById(id);
         if (pagerProxy == null) {
            break missingId;
         }

         id = R.id.indicator;
         IndicatorView indicator = rootView.findViewById(id);
         if (indicator == null) {
            break missingId;
         }

         return new ZcbBannerBinding(rootView, pagerProxy, indicator);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
