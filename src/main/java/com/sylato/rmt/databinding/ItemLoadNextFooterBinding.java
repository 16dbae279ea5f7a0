/*
 * Binds item_load_next_footer, a FrameLayout root holding a PointLoadingView and a BaseTextView.
 * inflate produces the tree and calls bind. bind looks up the two children, throws if either is
 * missing, and wraps them together with the root.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.utils.PointLoadingView;
import com.szpmc.rmt.R;

public final class ItemLoadNextFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PointLoadingView nextFooterLoading;

  @NonNull
  public final BaseTextView noMoreTxt;

  public ItemLoadNextFooterBinding(@NonNull FrameLayout rootView,
      @NonNull PointLoadingView nextFooterLoading, @NonNull BaseTextView noMoreTxt) {
    this.rootView = rootView;
    this.nextFooterLoading = nextFooterLoading;
    this.noMoreTxt = noMoreTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadNextFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadNextFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the footer its container's layout parameters without
    // attaching it. Attachment happens below only when it is requested.
    View root = inflater.inflate(R.layout.item_load_next_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadNextFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run nextFooterLoading first, then noMoreTxt. If both are missing, the message names
    // nextFooterLoading, because the first null breaks out of the block.
    missingId: {
      id = R.id.nextFooterLoading;
      PointLoadingView nextFooterLoading = rootView.findViewById(id);
      if (nextFooterLoading == null) {
        break missingId;
      }

      id = R.id.noMoreTxt;
      BaseTextView noMoreTxt = rootView.findViewById(id);
      if (noMoreTxt == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a FrameLayout; otherwise this
      // throws ClassCastException.
      return new ItemLoadNextFooterBinding((FrameLayout) rootView, nextFooterLoading, noMoreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
