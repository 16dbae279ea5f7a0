/*
 * Inflates the live vertical shops dialog layout and wraps it in a binding that keeps no view
 * references. bind only checks the root for null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LiveVerticalShopsDialogLayoutBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

  @NonNull
  public static LiveVerticalShopsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent to derive layout parameters from and nothing to attach
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalShopsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of this call lets the explicit addView below control it. That call
    // needs a non-null parent whenever attachToParent is true, or it throws.
    View root = inflater.inflate(R.layout.live_vertical_shops_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalShopsDialogLayoutBinding bind(@NonNull View rootView) {
    // A null root fails fast with the argument name. Any other view yields a new binding without
    // view lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LiveVerticalShopsDialogLayoutBinding();
  }
}
