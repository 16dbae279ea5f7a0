/*
 * Inflates the item_share_content layout and exposes its icon and label. bind requires both
 * children under a ConstraintLayout root, looking up shareContentIcon before shareLabel, and
 * throws a NullPointerException naming the first one it cannot find. On success all three views
 * are stored.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for share content layout. */
public final class ItemShareContentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView shareContentIcon;

  @NonNull public final AppBaseTextView shareLabel;

  public ItemShareContentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView shareContentIcon,
      @NonNull AppBaseTextView shareLabel) {
    this.rootView = rootView;
    this.shareContentIcon = shareContentIcon;
    this.shareLabel = shareLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView follows only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With the icon present and the label absent, id is R.id.shareLabel when the break runs, so
    // the message names shareLabel.
    missingId: {
      id = R.id.shareContentIcon;
      ImageView shareContentIcon = rootView.findViewById(id);
      if (shareContentIcon == null) {
        break missingId;
      }

      id = R.id.shareLabel;
      AppBaseTextView shareLabel = rootView.findViewById(id);
      if (shareLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemShareContentBinding((ConstraintLayout) rootView, shareContentIcon,
          shareLabel);
    }
    // Reached only after a break; getResourceName turns id into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
