package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Holds a group title inside its LinearLayout root.
 */
public final class ItemGroupTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SylatoBoldTextView titleText;

  public ItemGroupTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
