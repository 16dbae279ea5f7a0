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
  /**
   * One layout covers several setting row styles: arrow, switch, check, badge and red dot are all
   * present, and callers show or hide them per row.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView arrow;

  @NonNull public final SwitchMaterial switchControl;

  @NonNull public final View divider;

  @NonNull public final ImageView check;

  @NonNull public final AppBaseTextView subtitle;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView newBadge;

  @NonNull public final DotView vRedPoint;

  @NonNull public final AppBaseTextView title;

  /**
   * The two guidelines are taken for layout only and are not kept as fields.
   */
  public ItemSettingsCommonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow,
      @NonNull SwitchMaterial switchControl,
      @NonNull View divider,
      @NonNull Guideline bottomGuideline,
      @NonNull ImageView check,
      @NonNull AppBaseTextView subtitle,
      @NonNull ImageView icon,
      @NonNull ImageView newBadge,
      @NonNull DotView vRedPoint,
      @NonNull AppBaseTextView title,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.switchControl = switchControl;
    this.divider = divider;
    this.check = check;
    this.subtitle = subtitle;
    this.icon = icon;
    this.newBadge = newBadge;
    this.vRedPoint = vRedPoint;
    this.title = title;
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
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.switchControl;
      SwitchMaterial switchControl = rootView.findViewById(id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppBaseTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.newBadge;
      ImageView newBadge = rootView.findViewById(id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.vRedPoint;
      DotView vRedPoint = rootView.findViewById(id);
      if (vRedPoint == null) {
        break missingId;
      }

      id = R.id.title;
      AppBaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      return new ItemSettingsCommonBinding((ConstraintLayout) rootView, arrow, switchControl,
          divider, bottomGuideline, check, subtitle, icon, newBadge, vRedPoint, title,
          topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
