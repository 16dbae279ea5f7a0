/*
 * Inflates the item_user_subscription_banner layout and checks three required children of its
 * ConstraintLayout root: a container, a dot indicator and a ViewPager2. bind looks them up in that
 * order and throws a NullPointerException naming the first missing id. The constructor stores the
 * pager and the indicator but not the container.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylato.rmt.subscription.banner.AdsorbingDotIndicator;
import com.szpmc.rmt.R;

/** Binding for subscription banner layout. */
public final class ItemUserSubscriptionBannerBinding implements ViewBinding {
  /**
   * subBannerIndicator is stored beside the ViewPager2 so callers can link page changes to the dots.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdsorbingDotIndicator subBannerIndicator;

  @NonNull public final ViewPager2 subBannerPager;

  /**
   * bannerContainer must be found by bind but is not assigned, so it is reachable only from the
   * root.
   */
  public ItemUserSubscriptionBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer,
      @NonNull AdsorbingDotIndicator subBannerIndicator,
      @NonNull ViewPager2 subBannerPager) {
    this.rootView = rootView;
    this.subBannerIndicator = subBannerIndicator;
    this.subBannerPager = subBannerPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_user_subscription_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubscriptionBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the container exists but the indicator does not, id is R.id.subBannerIndicator at the
    // break and the pager is never searched.
    missingId: {
      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.subBannerIndicator;
      // The assignment casts, so a view with this id that is not an AdsorbingDotIndicator throws
      // ClassCastException.
      AdsorbingDotIndicator subBannerIndicator = rootView.findViewById(id);
      if (subBannerIndicator == null) {
        break missingId;
      }

      id = R.id.subBannerPager;
      ViewPager2 subBannerPager = rootView.findViewById(id);
      if (subBannerPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemUserSubscriptionBannerBinding((ConstraintLayout) rootView, bannerContainer,
          subBannerIndicator, subBannerPager);
    }
    // id still holds the first missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
