/*
 * Inflates the item_upload layout and binds seven required children of its ConstraintLayout root,
 * among them a nested ConstraintLayout, a CardView and a plain cover View. bind checks them in a
 * fixed order and throws a NullPointerException that names the first missing id. The constructor
 * stores every child it receives.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for Upload layout. */
public final class ItemUploadBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView contentImg;

  /**
   * Inner ConstraintLayout with id contentLayout, a separate view from rootView.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * Plain View with id cover; only View methods are available on it without a cast.
   */
  @NonNull public final View cover;

  @NonNull public final ImageView deleteImg;

  @NonNull public final CardView imgContainer;

  @NonNull public final ImageView uploadIcon;

  @NonNull public final AppBaseTextView uploadTmg;

  /**
   * All seven children are assigned to fields.
   */
  public ItemUploadBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImg,
      @NonNull ConstraintLayout contentLayout,
      @NonNull View cover,
      @NonNull ImageView deleteImg,
      @NonNull CardView imgContainer,
      @NonNull ImageView uploadIcon,
      @NonNull AppBaseTextView uploadTmg) {
    this.rootView = rootView;
    this.contentImg = contentImg;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.deleteImg = deleteImg;
    this.imgContainer = imgContainer;
    this.uploadIcon = uploadIcon;
    this.uploadTmg = uploadTmg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null. If cover and deleteImg are both missing, the message names
    // cover, the third lookup.
    missingId: {
      id = R.id.contentImg;
      ImageView contentImg = rootView.findViewById(id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      // Typed as View, so a view of any type with this id passes; the other lookups cast to their
      // declared types.
      View cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = rootView.findViewById(id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      CardView imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      ImageView uploadIcon = rootView.findViewById(id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.uploadTmg;
      AppBaseTextView uploadTmg = rootView.findViewById(id);
      if (uploadTmg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemUploadBinding((ConstraintLayout) rootView, contentImg, contentLayout, cover,
          deleteImg, imgContainer, uploadIcon, uploadTmg);
    }
    // Converts the first missing id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
