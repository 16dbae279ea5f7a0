package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Binds a select dialog laid out as a title, an action label and a list.
 */
public final class LayoutCommonSelectDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBaseTextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBaseTextView titleText;

  /**
   * The argument order (action, list, title) differs from the field order, so positional callers
   * must follow this signature.
   */
  public LayoutCommonSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppBaseTextView actionText, @NonNull RecyclerView recyclerView,
      @NonNull AppBaseTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
