/*
 * Inflates the item_settings_common row layout and checks eleven required children of its
 * ConstraintLayout root, from arrowImage to topGuideline. bind walks them in a fixed order and
 * stops at the first missing id, throwing a NullPointerException that names it. The constructor
 * keeps nine of the children as fields and leaves out the two guidelines.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.DotView;
import com.szpmc.rmt.R;

/** Binding for Settings CommonBinding item layout. */
public final class ItemSettingsCommonBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView arrowImage;

  /**
   * Material switch child with id toggleSwitch; bind fails when the layout lacks it.
   */
  @NonNull public final SwitchMaterial toggleSwitch;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final ImageView checkImage;

  @NonNull public final AppBaseTextView subtitleText;

  @NonNull public final ImageView iconImage;

  @NonNull public final ImageView badgeImage;

  /**
   * Custom DotView child with id redDot; its behaviour is defined in its own class.
   */
  @NonNull public final DotView redDot;

  @NonNull public final AppBaseTextView titleText;

  /**
   * bottomGuideline and topGuideline are required parameters but are not assigned, so they can
   * only be reached from the root.
   */
  public ItemSettingsCommonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage,
      @NonNull SwitchMaterial toggleSwitch,
      @NonNull View divider,
      @NonNull Guideline bottomGuideline,
      @NonNull ImageView checkImage,
      @NonNull AppBaseTextView subtitleText,
      @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage,
      @NonNull DotView redDot,
      @NonNull AppBaseTextView titleText,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.toggleSwitch = toggleSwitch;
    this.divider = divider;
    this.checkImage = checkImage;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.redDot = redDot;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params; the view is added only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below. For example, if checkImage and titleText are both missing,
    // the error names checkImage, because the block breaks at the fifth lookup before titleText is
    // searched.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchMaterial toggleSwitch = rootView.findViewById(id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The guidelines must exist in the layout even though no field keeps them.
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.checkImage;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppBaseTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.redDot;
      DotView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppBaseTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSettingsCommonBinding((ConstraintLayout) rootView, arrowImage, toggleSwitch,
          divider, bottomGuideline, checkImage, subtitleText, iconImage, badgeImage, redDot, titleText,
          topGuideline);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
