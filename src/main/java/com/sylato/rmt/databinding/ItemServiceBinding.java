package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;

import sylato.banner.NestedScrollableHost;

/** Binding for Service layout. */
public final class ItemServiceBinding implements ViewBinding {
  /**
   * The three cloud fields are nested bindings, so each exposes its own root and child views.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView description;

  @NonNull public final ItemMssServiceBinding vAmericaCloud;

  @NonNull public final ItemMssServiceBinding vFrnaceCloud;

  @NonNull public final ItemMssServiceBinding vTwordCloud;

  @NonNull public final TextView title;

  /**
   * The recycler view and scroll host are accepted but not stored, so only the fields listed above
   * can be reached directly.
   */
  public ItemServiceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BaseRecycleView serviceRecyclerV,
      @NonNull TextView description,
      @NonNull ItemMssServiceBinding vAmericaCloud,
      @NonNull ItemMssServiceBinding vFrnaceCloud,
      @NonNull ItemMssServiceBinding vTwordCloud,
      @NonNull TextView title,
      @NonNull NestedScrollableHost scrollHost) {
    this.rootView = rootView;
    this.description = description;
    this.vAmericaCloud = vAmericaCloud;
    this.vFrnaceCloud = vFrnaceCloud;
    this.vTwordCloud = vTwordCloud;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
