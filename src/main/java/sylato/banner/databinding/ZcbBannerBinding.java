/*
 * View binding for the banner layout. inflate adds the layout's views directly into the given
 * parent, then bind looks up the pager proxy and the indicator under that parent and keeps the
 * parent as the binding root. Because the inflated views go into the parent instead of forming a
 * new root, the parent is required. bind fails on any view that lacks either child.
 */
package sylato.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhpan.indicator.IndicatorView;

import sylato.banner.R;
import sylato.banner.internal.BannerPagerProxyLayout;

public final class ZcbBannerBinding implements ViewBinding {
   @NonNull
   public final IndicatorView zcbIndicator;
   @NonNull
   public final View root;
   @NonNull
   public final BannerPagerProxyLayout zcbBanner;

   public ZcbBannerBinding(@NonNull View root, @NonNull BannerPagerProxyLayout zcbBanner, @NonNull IndicatorView zcbIndicator) {
      this.root = root;
      this.zcbBanner = zcbBanner;
      this.zcbIndicator = zcbIndicator;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }

   @NonNull
   public static ZcbBannerBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent) {
      // The layout is inflated straight into parent, and parent then becomes the binding root, so
      // a null parent is rejected before inflation starts.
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
      // Each lookup stores its id before searching. When a view is missing, the labelled break
      // leaves id holding that view's id, so the error names the first missing view by resource
      // name.
      missingId: {
         id = R.id.zcbBanner;
         BannerPagerProxyLayout zcbBanner = rootView.findViewById(id);
         if (zcbBanner == null) {
            break missingId;
         }

         id = R.id.zcbIndicator;
         IndicatorView zcbIndicator = rootView.findViewById(id);
         if (zcbIndicator == null) {
            break missingId;
         }

         return new ZcbBannerBinding(rootView, zcbBanner, zcbIndicator);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
