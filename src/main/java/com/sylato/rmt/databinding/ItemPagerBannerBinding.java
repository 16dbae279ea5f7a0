/*
 * Binds item_pager_banner, a ConstraintLayout root holding an image and a title text. inflate
 * builds the tree and calls bind. bind looks up both children and throws a NullPointerException
 * naming the first one missing.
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

public final class ItemPagerBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView subBannerItemImage;

  @NonNull
  public final AppBaseTextView subBannerItemTitle;

  /**
   * Assigns fields only; bind guarantees that both children were found under the same root.
   */
  public ItemPagerBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subBannerItemImage, @NonNull AppBaseTextView subBannerItemTitle) {
    this.rootView = rootView;
    this.subBannerItemImage = subBannerItemImage;
    this.subBannerItemTitle = subBannerItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only, and the view is added to it explicitly when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pager_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The image is tried first, so if both children are missing the message names
    // subBannerItemImage.
    missingId: {
      id = R.id.subBannerItemImage;
      ImageView subBannerItemImage = rootView.findViewById(id);
      if (subBannerItemImage == null) {
        break missingId;
      }

      id = R.id.subBannerItemTitle;
      AppBaseTextView subBannerItemTitle = rootView.findViewById(id);
      if (subBannerItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ItemPagerBannerBinding((ConstraintLayout) rootView, subBannerItemImage, subBannerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
