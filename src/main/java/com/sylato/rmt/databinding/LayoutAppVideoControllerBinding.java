/*
 * Inflates the layout_app_video_controller layout and returns a binding that holds no views. bind
 * only checks that the view it receives is not null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutAppVideoControllerBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

  @NonNull
  public static LayoutAppVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional attach on the next line needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppVideoControllerBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, so no binding is built from nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutAppVideoControllerBinding();
  }
}
