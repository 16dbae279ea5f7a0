/*
 * Wraps the item_publishpost_media layout, whose root view is itself a RecyclerView, in a typed
 * holder. Either inflate overload ends in bind, which casts the root once and hands the same
 * object to the constructor twice, so rootView and previewList always refer to one view.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/** Binding for the publish-post media list item layout. */
public final class ItemPublishpostMediaBinding implements ViewBinding {
  @NonNull public final RecyclerView rootView;

  /**
   * Same instance as rootView, so changes made through either field affect the single
   * RecyclerView.
   */
  @NonNull public final RecyclerView previewList;

  public ItemPublishpostMediaBinding(
      @NonNull RecyclerView rootView,
      @NonNull RecyclerView previewList) {
    this.rootView = rootView;
    this.previewList = previewList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishpostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishpostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the view is added by
    // hand below, so the inflater returns the new view itself rather than the parent, and that
    // view is what bind receives.
    View root = inflater.inflate(R.layout.item_publishpost_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishpostMediaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView previewList = (RecyclerView) rootView;

    return new ItemPublishpostMediaBinding((RecyclerView) rootView, previewList);
  }
}
