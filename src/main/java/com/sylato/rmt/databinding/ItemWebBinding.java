/*
 * Binds the item_web layout, whose root is itself an AppBaseWebView, so there are no child
 * lookups. bind casts the one view it receives and passes it for both fields, which therefore hold
 * the same object.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

public final class ItemWebBinding implements ViewBinding {
  @NonNull
  public final AppBaseWebView rootView;

  @NonNull
  public final AppBaseWebView secondWebView;

  public ItemWebBinding(@NonNull AppBaseWebView rootView, @NonNull AppBaseWebView secondWebView) {
    this.rootView = rootView;
    this.secondWebView = secondWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the root field, which may be the same object that secondWebView holds.
    return rootView;
  }

  @NonNull
  public static ItemWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the web view itself; attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming rootView, before either cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppBaseWebView fails here with ClassCastException.
    AppBaseWebView secondWebView = (AppBaseWebView) rootView;

    return new ItemWebBinding((AppBaseWebView) rootView, secondWebView);
  }
}
