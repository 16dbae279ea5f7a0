package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a service list row whose entries live in a single LinearLayout container.
 */
public final class ItemNewTimesServiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The container is stored unchanged; any entries it holds are added to it from outside this
   * class.
   */
  public ItemNewTimesServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
