/*
 * Binds the item_home_banner layout, whose root view is itself a BannerView. Both inflate
 * overloads build the view tree and pass the root to bind. bind casts the root and wraps it
 * without looking up any child views.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

import com.szpmc.rmt.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  public final BannerView rootView;

  /**
   * bind sets this to the same BannerView object as rootView, so both fields refer to one view.
   */
  @NonNull
  public final BannerView secondaryBanner;

  public ItemHomeBannerBinding(@NonNull BannerView rootView, @NonNull BannerView secondaryBanner) {
    this.rootView = rootView;
    this.secondaryBanner = secondaryBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BannerView throws ClassCastException here, before any binding is built.
    BannerView secondaryBanner = (BannerView) rootView;

    return new ItemHomeBannerBinding((BannerView) rootView, secondaryBanner);
  }
}
