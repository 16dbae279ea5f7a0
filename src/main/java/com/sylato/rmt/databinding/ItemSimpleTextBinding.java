/*
 * Binds the item_simple_text layout, whose only view is an AppBaseTextView root; bind casts it
 * once and stores it as both rootView and secondaryText.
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

/** Binding for the simple text item layout. */
public final class ItemSimpleTextBinding implements ViewBinding {
  @NonNull public final AppBaseTextView rootView;

  /**
   * Same object as rootView, so text or style set through either field shows on one view.
   */
  @NonNull public final AppBaseTextView secondaryText;

  public ItemSimpleTextBinding(
      @NonNull AppBaseTextView rootView,
      @NonNull AppBaseTextView secondaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppBaseTextView.
    AppBaseTextView secondaryText = (AppBaseTextView) rootView;

    return new ItemSimpleTextBinding((AppBaseTextView) rootView, secondaryText);
  }
}
