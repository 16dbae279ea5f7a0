/*
 * Inflates the layout_resources_cover layout straight into a parent and records that parent as the
 * binding's root.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * Binding with no fields other than the root view.
 */
public final class LayoutResourcesCoverBinding implements ViewBinding {
  /**
   * Set only by bind after construction; a binding created with the constructor alone holds null
   * here.
   */
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourcesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then stores parent, not the inflated
    // view, as the root.
    inflater.inflate(R.layout.layout_resources_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutResourcesCoverBinding bind(@NonNull View rootView) {
    // Fails early on null, so bind never returns a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LayoutResourcesCoverBinding binding = new LayoutResourcesCoverBinding();
    binding.rootView = rootView;
    return binding;
  }
}
