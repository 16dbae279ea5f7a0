/*
 * Inflates the item_topic_banner layout and binds four required children of its ConstraintLayout
 * root: two images, a BlurringView and a title. bind looks them up in order and throws a
 * NullPointerException naming the first missing id; otherwise all four are stored alongside the
 * root.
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
import com.sylato.rmt.ui.view.BlurringView;
import com.szpmc.rmt.R;

/** Binding for Topic BannerBinding layout. */
public final class ItemTopicBannerBinding implements ViewBinding {
  /**
   * bannerImageBlurringView is drawn over the background image, and the logo and title sit on top of it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView bannerImage;

  @NonNull public final ImageView bannerIcon;

  /**
   * Custom BlurringView; how it blurs is defined in its own class.
   */
  @NonNull public final BlurringView bannerImageBlurringView;

  @NonNull public final AppBaseTextView bannerTitle;

  /**
   * All four children are assigned; none is dropped.
   */
  public ItemTopicBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage,
      @NonNull ImageView bannerIcon,
      @NonNull BlurringView bannerImageBlurringView,
      @NonNull AppBaseTextView bannerTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerIcon = bannerIcon;
    this.bannerImageBlurringView = bannerImageBlurringView;
    this.bannerTitle = bannerTitle;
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
    // Inflates unattached; addView runs only when attachToParent is true and needs a non-null
    // parent.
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
    // For example, if only bannerTitle is missing, the first three lookups pass and the break at
    // the fourth leaves id as R.id.bannerTitle.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerIcon;
      ImageView bannerIcon = rootView.findViewById(id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerImageBlurringView;
      BlurringView bannerImageBlurringView = rootView.findViewById(id);
      if (bannerImageBlurringView == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      AppBaseTextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTopicBannerBinding((ConstraintLayout) rootView, bannerImage, bannerIcon, bannerImageBlurringView,
          bannerTitle);
    }
    // Reachable only through a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
