/*
 * Inflates the item_upload_image layout and returns a binding that stores no views; bind only
 * checks that the root is non-null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/** Binding for the upload image item layout. */
public final class ItemUploadImageBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView follows only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImageBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is not passed to the instance, so no view is retained.
    return new ItemUploadImageBinding();
  }
}
