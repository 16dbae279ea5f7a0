package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Holds the content section of the post editor: a title text above an editable content field.
 */
public final class ItemPublishpostContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBaseTextView titleText;

  @NonNull
  public final AppBaseEditText contentEdit;

  /**
   * Only the title and the edit field are kept; the layout argument is not stored.
   */
  public ItemPublishpostContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBaseTextView titleText, @NonNull AppBaseEditText contentEdit,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentEdit = contentEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
