/*
 * Inflates the live "to bottom" layout, whose root must be a LinearLayout, and binds its image and
 * AppBaseTextView by ID. inflate can attach the root to a parent first. bind checks image before
 * text and throws a NullPointerException naming the first ID it cannot find.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class LiveVerticalToBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppBaseTextView text;

  public LiveVerticalToBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppBaseTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVerticalToBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalToBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only shapes the root's layout parameters. The root is attached below
    // only when attachToParent is true, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.live_vertical_to_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalToBottomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this labeled block keeps id at the failed ID. Only a full set of lookups
    // reaches the return inside.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppBaseTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if both IDs
      // were found.
      return new LiveVerticalToBottomLayoutBinding((LinearLayout) rootView, image, text);
    }
    // Example: with image present but text missing, id is R.id.text and the message ends in a name
    // of the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
