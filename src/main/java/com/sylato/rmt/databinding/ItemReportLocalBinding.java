package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for Report Local layout. */
public final class ItemReportLocalBinding implements ViewBinding {
  /**
   * Only the root is stored, so callers reach the header and city views through getRoot().
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * The text views, header container and spacer are taken in but not kept.
   */
  public ItemReportLocalBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBaseTextView cityOutText,
      @NonNull ConstraintLayout headerContainer,
      @NonNull AppBaseTextView headerText,
      @NonNull Space space4) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
