package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for a simple text tag layout. */
public final class ItemSearchTagBinding implements ViewBinding {
  /**
   * The whole item is a single TextView, which is both the root and the tag.
   */
  @NonNull public final TextView rootView;

  /**
   * The caller passes the inflated TextView that forms the entire layout.
   */
  public ItemSearchTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
