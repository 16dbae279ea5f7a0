/*
 * Wraps item_loading_tip, whose root ConstraintLayout is the only view the binding keeps. inflate
 * builds the binding directly instead of calling bind. Neither inflate nor bind looks up any child
 * views.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

import java.util.Objects;

public final class ItemLoadingTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemLoadingTipBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLoadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // requireNonNull throws NullPointerException with the message rootLayout if the inflated view
    // is null. The cast after it throws ClassCastException if the root is not a ConstraintLayout.
    Objects.requireNonNull(root, "rootLayout");
    return new ItemLoadingTipBinding((ConstraintLayout) root);
  }

  @NonNull
  public static ItemLoadingTipBinding bind(@NonNull View rootView) {
    // bind applies the same two checks as inflate: a null check, this time with the message
    // rootView, and the ConstraintLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoadingTipBinding((ConstraintLayout) rootView);
  }
}
