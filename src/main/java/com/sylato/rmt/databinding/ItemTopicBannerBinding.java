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
import com.sylato.rmt.ui.view.BlurringView;
import com.szpmc.rmt.R;

/** Binding for Topic BannerBinding layout. */
public final class ItemTopicBannerBinding implements ViewBinding {
  /**
   * blurringView is drawn over the background image, and the logo and title sit on top of it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivBg;

  @NonNull public final ImageView ivLogo;

  @NonNull public final BlurringView blurringView;

  @NonNull public final AppBaseTextView titleName;

  /**
   * Every argument is stored unchanged as a final field.
   */
  public ItemTopicBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo,
      @NonNull BlurringView blurringView,
      @NonNull AppBaseTextView titleName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.blurringView = blurringView;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.blurringView;
      BlurringView blurringView = rootView.findViewById(id);
      if (blurringView == null) {
        break missingId;
      }

      id = R.id.titleName;
      AppBaseTextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new ItemTopicBannerBinding((ConstraintLayout) rootView, ivBg, ivLogo, blurringView,
          titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
