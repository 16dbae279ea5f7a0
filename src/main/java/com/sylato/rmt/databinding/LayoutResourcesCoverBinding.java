package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no fields at all.
 */
public final class LayoutResourcesCoverBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    // Returns null despite the non-null annotation.
    return null;
  }

}
