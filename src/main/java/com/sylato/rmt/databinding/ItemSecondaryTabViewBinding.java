/*
 * Inflates the item_secondary_tab_view layout and returns a binding that stores no views; bind
 * checks only that the root is non-null and performs no lookups or casts.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/** Binding for the secondary tab view item layout. */
public final class ItemSecondaryTabViewBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

  @NonNull
  public static ItemSecondaryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondaryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added to parent when attachToParent is true, which needs a non-null
    // parent, and is then passed to bind.
    View root = inflater.inflate(R.layout.item_secondary_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondaryTabViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No field references the inflated view, so the instance holds nothing from it.
    return new ItemSecondaryTabViewBinding();
  }
}
