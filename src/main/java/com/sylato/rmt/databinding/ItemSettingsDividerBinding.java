package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for simple settings divider layout. */
public final class ItemSettingsDividerBinding implements ViewBinding {
  /**
   * The whole layout is a Space, so this item only adds blank spacing.
   */
  @NonNull public final Space rootView;

  /**
   * spaceD is accepted but not stored, so only the root is reachable.
   */
  public ItemSettingsDividerBinding(@NonNull Space rootView, @NonNull Space spaceD) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
