package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.TouchAbleWebLayout;
import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * The root is a TouchAbleWebLayout that wraps the webView, and both are exposed.
 */
public final class ItemFeedbackReplyPagerBinding implements ViewBinding {
  @NonNull
  public final TouchAbleWebLayout rootView;

  @NonNull
  public final AppBaseWebView webView;

  public ItemFeedbackReplyPagerBinding(@NonNull TouchAbleWebLayout rootView,
      @NonNull AppBaseWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
