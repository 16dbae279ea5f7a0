/*
 * Binds the layout_discussion_post_toolbar layout, which is added straight into a parent the
 * caller supplies rather than returned as its own root. inflate attaches the new views to that
 * parent and then calls bind on it, so rootView is the parent. All six children are looked up
 * beneath the parent. The constructor takes its arguments in a different order than the fields are
 * declared, and bind passes them by position.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutDiscussionPostToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backLayoutIcon;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView subButton;

  @NonNull
  public final LinearLayout toolbarTitleLayout;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final ImageView toolbarIcon;

  /**
   * Parameter order is backLayoutIcon, toolbarIcon, moreButton, subButton, toolbarTitleText,
   * toolbarTitleLayout; four of these are ImageViews, so a swapped argument in bind would still
   * compile and bind the wrong icon.
   */
  public LayoutDiscussionPostToolbarBinding(@NonNull View rootView,
      @NonNull ImageView backLayoutIcon, @NonNull ImageView toolbarIcon,
      @NonNull ImageView moreButton, @NonNull ImageView subButton,
      @NonNull TextView toolbarTitleText, @NonNull LinearLayout toolbarTitleLayout) {
    this.rootView = rootView;
    this.backLayoutIcon = backLayoutIcon;
    this.moreButton = moreButton;
    this.subButton = subButton;
    this.toolbarTitleLayout = toolbarTitleLayout;
    this.toolbarTitleText = toolbarTitleText;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscussionPostToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in constructor order; the first null jumps past the return with id naming
    // that view for the message below.
    missingId: {
      id = R.id.discussionPostBackLayout;
      ImageView backLayoutIcon = rootView.findViewById(id);
      if (backLayoutIcon == null) {
        break missingId;
      }

      id = R.id.discussionPostToolbarIcon;
      ImageView toolbarIcon = rootView.findViewById(id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.discussionPostToolbarMoreBtn;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.discussionPostToolbarSubBtn;
      ImageView subButton = rootView.findViewById(id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.discussionPostToolbarTitle;
      TextView toolbarTitleText = rootView.findViewById(id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.discussionPostToolbarTitleLayout;
      LinearLayout toolbarTitleLayout = rootView.findViewById(id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new LayoutDiscussionPostToolbarBinding(rootView, backLayoutIcon, toolbarIcon,
          moreButton, subButton, toolbarTitleText, toolbarTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDiscussionPostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would let the two-argument inflate run unattached, and bind
    // would then fail on a null view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent, so no
    // separate attach step is needed and the inflated view is not kept.
    inflater.inflate(R.layout.layout_discussion_post_toolbar, parent);
    return bind(parent);
  }
}
