package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.DotView;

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
}
