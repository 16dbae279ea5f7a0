package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds the profile header row: an info group, an avatar, name and description texts, and a bold
 * title, all under one ConstraintLayout root.
 */
public final class ItemMineInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintViewGroup infoGroup;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final SylatoBoldTextView titleText;

  /**
   * Every reference is stored as given; callers must pass views from the same inflated layout.
   */
  public ItemMineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintViewGroup infoGroup, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView descText,
      @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.infoGroup = infoGroup;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
