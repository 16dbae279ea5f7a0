package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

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

  @NonNull
  public static LayoutResourcesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_resources_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutResourcesCoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutResourcesCoverBinding();
  }
}
