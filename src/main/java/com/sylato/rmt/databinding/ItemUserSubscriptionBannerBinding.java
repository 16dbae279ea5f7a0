package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylato.rmt.subscription.banner.AdsorbingDotIndicator;

/** Binding for subscription banner layout. */
public final class ItemUserSubscriptionBannerBinding implements ViewBinding {
  /**
   * indicator is stored beside the ViewPager2 so callers can link page changes to the dots.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdsorbingDotIndicator indicator;

  @NonNull public final ViewPager2 banner;

  /**
   * bannerContainer is accepted but not kept as a field.
   */
  public ItemUserSubscriptionBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer,
      @NonNull AdsorbingDotIndicator indicator,
      @NonNull ViewPager2 banner) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
