package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/** Binding for the simple text item layout. */
public final class ItemSimpleTextBinding implements ViewBinding {
  /**
   * The root and the text field have the same type, so the layout can consist of one text view.
   */
  @NonNull public final AppBaseTextView rootView;

  @NonNull public final AppBaseTextView text;

  /**
   * Pass the same view twice when the text view is the layout root.
   */
  public ItemSimpleTextBinding(
      @NonNull AppBaseTextView rootView,
      @NonNull AppBaseTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
