/*
 * Binds the item_settings_btn layout, whose single view is an AppBaseTextView serving as both root
 * and secondaryButton. bind performs one cast, so both fields always point to the same object.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for the settings button item layout. */
public final class ItemSettingsBtnBinding implements ViewBinding {
  @NonNull public final AppBaseTextView rootView;

  /**
   * Alias of rootView; setting a listener or text through either field affects the one view.
   */
  @NonNull public final AppBaseTextView secondaryButton;

  public ItemSettingsBtnBinding(
      @NonNull AppBaseTextView rootView,
      @NonNull AppBaseTextView secondaryButton) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_settings_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBtnBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the layout root is not an AppBaseTextView.
    AppBaseTextView secondaryButton = (AppBaseTextView) rootView;

    return new ItemSettingsBtnBinding((AppBaseTextView) rootView, secondaryButton);
  }
}
