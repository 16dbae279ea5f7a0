package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;

/** Binding for the publish-post title item layout. */
public final class ItemPublishpostTitileBinding implements ViewBinding {
  /**
   * Only the root is kept, so child views are reached through getRoot().
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * The spacer, title input and main container are accepted but not stored as fields.
   */
  public ItemPublishpostTitileBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Space space18,
      @NonNull AppBaseEditText titleInput,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
