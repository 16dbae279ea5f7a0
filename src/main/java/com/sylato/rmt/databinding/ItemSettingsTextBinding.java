/*
 * Binds the item_settings_text layout, whose root is an AppBaseTextView; bind casts it once and
 * passes it as both rootView and value, so the two fields are the same view.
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

/** Binding for the settings text item layout. */
public final class ItemSettingsTextBinding implements ViewBinding {
  @NonNull public final AppBaseTextView rootView;

  /**
   * Alias of rootView, so writing text or style through either field changes the one view.
   */
  @NonNull public final AppBaseTextView value;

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

  @NonNull
  public static ItemSettingsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_settings_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsTextBinding bind(@NonNull View rootView) {
    // A null input fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is another view type.
    AppBaseTextView value = (AppBaseTextView) rootView;

    return new ItemSettingsTextBinding((AppBaseTextView) rootView, value);
  }
}
