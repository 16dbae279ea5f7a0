package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.TouchAbleWebLayout;
import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

/**
 * The root is a TouchAbleWebLayout that wraps the feedbackReplyItemLayout web view, and both are exposed.
 */
public final class ItemFeedbackReplyPagerBinding implements ViewBinding {
  @NonNull
  public final TouchAbleWebLayout rootView;

  @NonNull
  public final AppBaseWebView feedbackReplyItemLayout;

  public ItemFeedbackReplyPagerBinding(@NonNull TouchAbleWebLayout rootView,
      @NonNull AppBaseWebView feedbackReplyItemLayout) {
    this.rootView = rootView;
    this.feedbackReplyItemLayout = feedbackReplyItemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackReplyPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackReplyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_reply_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackReplyPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.feedbackReplyItemLayout;
      AppBaseWebView feedbackReplyItemLayout = rootView.findViewById(id);
      if (feedbackReplyItemLayout == null) {
        break missingId;
      }

      return new ItemFeedbackReplyPagerBinding((TouchAbleWebLayout) rootView, feedbackReplyItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
