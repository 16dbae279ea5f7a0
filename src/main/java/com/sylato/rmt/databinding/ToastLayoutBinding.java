/*
 * Inflates the toast layout, whose root must be a ConstraintLayout, and binds its icon and message
 * text. inflate may attach the root to a parent and then calls bind. bind requires toastIcon and
 * toastMessage in that order and reports the first missing one by resource name in a
 * NullPointerException.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastMessage;

  public ToastLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView toastIcon,
      @NonNull TextView toastMessage, @NonNull View root) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. The addView below attaches the root when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id holding the ID that was not found. The return inside the
    // block is reached only after both lookups succeed.
    missingId: {
      id = R.id.toastIcon;
      ImageView toastIcon = rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toastMessage;
      TextView toastMessage = rootView.findViewById(id);
      if (toastMessage == null) {
        break missingId;
      }

      View root = rootView;

      // The cast throws ClassCastException when the toast layout's root is not a ConstraintLayout.
      return new ToastLayoutBinding((ConstraintLayout) rootView, toastIcon, toastMessage, root);
    }
    // Example: if toastIcon is absent, id is R.id.toastIcon, toastMessage is not looked up, and
    // the message ends in a name of the form package:id/toastIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
