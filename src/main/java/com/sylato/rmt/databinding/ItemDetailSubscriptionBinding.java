package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/**
 * Holds the views of the detail subscription item. Construction requires all nine views, but only
 * eight are kept as fields; maskView is accepted and not stored.
 */
public final class ItemDetailSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SylatoBoldTextView subscribeText;

  @NonNull
  public final SylatoBoldTextView titleText;

  /**
   * Argument order differs from field order: infoLayout comes before descriptionText here.
   * Positional callers must follow this signature.
   */
  public ItemDetailSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImage, @NonNull LinearLayout infoLayout,
      @NonNull BaseTextView descriptionText, @NonNull View separatorView,
      @NonNull ImageView logoImage, @NonNull SylatoBoldTextView subscribeText,
      @NonNull View maskView, @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.descriptionText = descriptionText;
    this.infoLayout = infoLayout;
    this.logoImage = logoImage;
    this.separatorView = separatorView;
    this.subscribeText = subscribeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.chevronImage;
      ImageView chevronImage = rootView.findViewById(id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      BaseTextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subscribeText;
      SylatoBoldTextView subscribeText = rootView.findViewById(id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.titleText;
      SylatoBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemDetailSubscriptionBinding((ConstraintLayout) rootView, chevronImage,
          infoLayout, descriptionText, separatorView, logoImage, subscribeText, maskView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
