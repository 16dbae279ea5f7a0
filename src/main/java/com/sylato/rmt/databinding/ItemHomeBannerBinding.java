package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

/**
 * Binding whose root is itself a BannerView, with a second BannerView held alongside; both are
 * required to be non-null.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  public final BannerView rootView;

  @NonNull
  public final BannerView secondaryBanner;

  public ItemHomeBannerBinding(@NonNull BannerView rootView, @NonNull BannerView secondaryBanner) {
    this.rootView = rootView;
    this.secondaryBanner = secondaryBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The banner root is returned as the item view.
    return rootView;
  }
}
