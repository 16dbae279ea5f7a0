/*
 * Binds the item_settings_divider layout, whose root is a Space. bind casts the root and passes it
 * as both rootView and spaceD, and the constructor stores only rootView.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/** Binding for simple settings divider layout. */
public final class ItemSettingsDividerBinding implements ViewBinding {
  @NonNull public final Space rootView;

  /**
   * spaceD is always the same object as rootView and is not assigned to a field.
   */
  public ItemSettingsDividerBinding(@NonNull Space rootView, @NonNull Space spaceD) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsDividerBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a Space.
    Space spaceD = (Space) rootView;

    return new ItemSettingsDividerBinding((Space) rootView, spaceD);
  }
}
