/*
 * Merges the video refresh footer layout into a caller-supplied parent and binds its single title
 * TextView. bind throws a NullPointerException naming the resource when that view cannot be found
 * under the given root.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutVideoRefreshFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView videoPagerFooterTitleTv;

  public LayoutVideoRefreshFooterBinding(@NonNull View rootView, @NonNull TextView videoPagerFooterTitleTv) {
    // When created through inflate, rootView is the parent that received the footer's views, not a
    // view inflated from the layout.
    this.rootView = rootView;
    this.videoPagerFooterTitleTv = videoPagerFooterTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The footer is attached into parent and then looked up there, so a parent is mandatory. Null
    // is rejected here with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the new views and returns parent. The title is then searched
    // for among all of parent's descendants.
    inflater.inflate(R.layout.layout_video_refresh_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoRefreshFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the ID that was not found. A successful lookup returns from inside the
    // block, so the code after it only builds the failure message.
    missingId: {
      id = R.id.videoPagerFooterTitleTv;
      TextView videoPagerFooterTitleTv = rootView.findViewById(id);
      if (videoPagerFooterTitleTv == null) {
        break missingId;
      }

      return new LayoutVideoRefreshFooterBinding(rootView, videoPagerFooterTitleTv);
    }
    // Example: without videoPagerFooterTitleTv under rootView, the message is "Missing required
    // view with ID: " followed by a name of the form package:id/videoPagerFooterTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
