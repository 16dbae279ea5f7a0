/*
 * Merges the app-update view into a caller-supplied parent and binds its negative button, positive
 * button and progress bar. inflate attaches the layout's views to the parent and binds against
 * that parent. bind looks up the three IDs in order and throws a NullPointerException naming the
 * first ID that is not found.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ViewAppUpdateBinding implements ViewBinding {
  /**
   * After inflate, this is the parent passed in, which now holds the update view's children, not a
   * root inflated from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button updateDialogNegativeBtn;

  @NonNull
  public final Button updateDialogPositiveBtn;

  @NonNull
  public final ProgressBar updateDialogProgress;

  public ViewAppUpdateBinding(@NonNull View rootView, @NonNull Button updateDialogNegativeBtn,
      @NonNull Button updateDialogPositiveBtn, @NonNull ProgressBar updateDialogProgress) {
    this.rootView = rootView;
    this.updateDialogNegativeBtn = updateDialogNegativeBtn;
    this.updateDialogPositiveBtn = updateDialogPositiveBtn;
    this.updateDialogProgress = updateDialogProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached into parent and then searched for there, so null is rejected up front
    // with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the new views and returns parent. The lookups
    // in bind therefore cover all of parent's descendants.
    inflater.inflate(R.layout.view_app_update, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the failed ID. Returning from inside the block means every lookup
    // succeeded.
    missingId: {
      id = R.id.updateDialogNegativeBtn;
      Button updateDialogNegativeBtn = rootView.findViewById(id);
      if (updateDialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.updateDialogPositiveBtn;
      Button updateDialogPositiveBtn = rootView.findViewById(id);
      if (updateDialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.updateDialogProgress;
      ProgressBar updateDialogProgress = rootView.findViewById(id);
      if (updateDialogProgress == null) {
        break missingId;
      }

      return new ViewAppUpdateBinding(rootView, updateDialogNegativeBtn, updateDialogPositiveBtn, updateDialogProgress);
    }
    // Example: if updateDialogPositiveBtn is missing, the negative button was already found, the
    // progress bar is not looked up, and the message ends in a name of the form
    // package:id/updateDialogPositiveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
