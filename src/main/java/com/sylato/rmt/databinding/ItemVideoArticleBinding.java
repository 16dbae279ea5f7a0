package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/** Binding for article/play list item layout. */
public final class ItemVideoArticleBinding implements ViewBinding {
  /**
   * Only the root is stored, so the title, picture and tag views are reached through getRoot().
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * The six child views are accepted but not kept as fields.
   */
  public ItemVideoArticleBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BaseTextView title,
      @NonNull ImageView picture,
      @NonNull ImageView play,
      @NonNull BaseTextView sourName,
      @NonNull ArticleTagsLayout tagLayout,
      @NonNull SylatoBoldTextView videoLength) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
