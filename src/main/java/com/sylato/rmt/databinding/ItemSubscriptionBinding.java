package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/** Binding for the subscription item layout. */
public final class ItemSubscriptionBinding implements ViewBinding {
  /**
   * badgeLayer is a ConstraintLayout Layer, which moves or hides its referenced views as one
   * group.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Layer badgeLayer;

  @NonNull public final ImageView ivRight;

  @NonNull public final BaseTextView tvDescription;

  /**
   * Despite the tv prefix, this field is an ImageView, not a text view.
   */
  @NonNull public final ImageView tvLeftUpdate;

  @NonNull public final SylatoBoldTextView tvTitle;

  /**
   * Each argument is stored directly, and none may be null.
   */
  public ItemSubscriptionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Layer badgeLayer,
      @NonNull ImageView ivRight,
      @NonNull BaseTextView tvDescription,
      @NonNull ImageView tvLeftUpdate,
      @NonNull SylatoBoldTextView tvTitle) {
    this.rootView = rootView;
    this.badgeLayer = badgeLayer;
    this.ivRight = ivRight;
    this.tvDescription = tvDescription;
    this.tvLeftUpdate = tvLeftUpdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.badgeLayer;
      Layer badgeLayer = rootView.findViewById(id);
      if (badgeLayer == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      BaseTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLeftUpdate;
      ImageView tvLeftUpdate = rootView.findViewById(id);
      if (tvLeftUpdate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SylatoBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSubscriptionBinding((ConstraintLayout) rootView, badgeLayer, ivRight,
          tvDescription, tvLeftUpdate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
