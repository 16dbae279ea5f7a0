/*
 * Inflates a top tab item whose root must be a ConstraintLayout and binds its dot, indicator and
 * title views. inflate may attach the root to a parent and then hands it to bind. bind looks up
 * topTabDot, topTabIndicator and topTabTitle in that order and fails with a NullPointerException
 * naming the first ID it cannot find.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.DotView;

public final class TabItemOfTopLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dot;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final AppBaseTextView title;

  public TabItemOfTopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dot,
      @NonNull ImageView indicator, @NonNull AppBaseTextView title) {
    this.rootView = rootView;
    this.dot = dot;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOfTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent=false, so the tab item starts outside any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOfTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from parent without
    // attaching. The addView below attaches it only when requested, and it throws when parent is
    // null.
    View root = inflater.inflate(R.layout.tab_item_of_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOfTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving through break keeps id at the failed lookup. The return inside the block is reached
    // only when all three views exist.
    missingId: {
      id = R.id.topTabDot;
      DotView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.topTabIndicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.topTabTitle;
      AppBaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new TabItemOfTopLayoutBinding((ConstraintLayout) rootView, dot, indicator, title);
    }
    // Example: a missing topTabDot stops the lookup immediately, so the message names a resource
    // of the form package:id/topTabDot and the indicator and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
