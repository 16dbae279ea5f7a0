package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * The root view and the web view are separate fields, but both are typed as the same web view
 * class.
 */
public final class ItemWebBinding implements ViewBinding {
  @NonNull
  public final AppBaseWebView rootView;

  @NonNull
  public final AppBaseWebView webView;

  public ItemWebBinding(@NonNull AppBaseWebView rootView, @NonNull AppBaseWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the root field, which may be the same object that webView holds.
    return rootView;
  }

}
