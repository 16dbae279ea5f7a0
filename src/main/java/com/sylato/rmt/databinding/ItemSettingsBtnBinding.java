package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for the settings button item layout. */
public final class ItemSettingsBtnBinding implements ViewBinding {
  /**
   * The root and the button are both AppBaseTextView, so one view can fill both roles.
   */
  @NonNull public final AppBaseTextView rootView;

  @NonNull public final AppBaseTextView button;

  /**
   * Pass the same instance twice when the button is the layout root.
   */
  public ItemSettingsBtnBinding(
      @NonNull AppBaseTextView rootView,
      @NonNull AppBaseTextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
