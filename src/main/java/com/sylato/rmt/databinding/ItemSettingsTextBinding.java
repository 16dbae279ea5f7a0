package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for the settings text item layout. */
public final class ItemSettingsTextBinding implements ViewBinding {
  /**
   * The root and the value view share a type and may be the same instance.
   */
  @NonNull public final AppBaseTextView rootView;

  @NonNull public final AppBaseTextView value;

  /**
   * The caller supplies the inflated text view for both arguments when it is the root.
   */
  public ItemSettingsTextBinding(
      @NonNull AppBaseTextView rootView,
      @NonNull AppBaseTextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
