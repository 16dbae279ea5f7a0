/*
 * Inflates the item_video_flow layout, whose root is a CardView, and binds seven children found by
 * id, plus the root itself passed again as cardView. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first missing one. The constructor keeps the root and
 * six of the children.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for item_video_flow.xml. */
public final class ItemVideoFlowBinding implements ViewBinding {
  /**
   * The root is a CardView, so bind requires the layout root to be a CardView.
   */
  @NonNull public final CardView rootView;

  @NonNull public final ImageView videoFlowItemAuthorAvatar;

  @NonNull public final AppBaseTextView videoFlowItemAuthorName;

  @NonNull public final AppBaseTextView videoFlowItemDuration;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull public final View videoFlowItemMask;

  @NonNull public final ImageView videoFlowItemPreview;

  @NonNull public final AppBaseTextView videoFlowItemTitle;

  /**
   * bgView and cardView are accepted but not stored, and videoFlowItemMask is exposed so callers can change
   * the overlay.
   */
  public ItemVideoFlowBinding(
      @NonNull CardView rootView,
      @NonNull View bgView,
      @NonNull ImageView videoFlowItemAuthorAvatar,
      @NonNull AppBaseTextView videoFlowItemAuthorName,
      @NonNull CardView cardView,
      @NonNull AppBaseTextView videoFlowItemDuration,
      @NonNull View videoFlowItemMask,
      @NonNull ImageView videoFlowItemPreview,
      @NonNull AppBaseTextView videoFlowItemTitle) {
    this.rootView = rootView;
    this.videoFlowItemAuthorAvatar = videoFlowItemAuthorAvatar;
    this.videoFlowItemAuthorName = videoFlowItemAuthorName;
    this.videoFlowItemDuration = videoFlowItemDuration;
    this.videoFlowItemMask = videoFlowItemMask;
    this.videoFlowItemPreview = videoFlowItemPreview;
    this.videoFlowItemTitle = videoFlowItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_video_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If bgView is present but videoFlowItemDuration is missing, id is R.id.videoFlowItemDuration
    // at the break; the cardView step between them does not change id.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.videoFlowItemAuthorAvatar;
      ImageView videoFlowItemAuthorAvatar = rootView.findViewById(id);
      if (videoFlowItemAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.videoFlowItemAuthorName;
      AppBaseTextView videoFlowItemAuthorName = rootView.findViewById(id);
      if (videoFlowItemAuthorName == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so id is untouched, and a root that is not a
      // CardView throws ClassCastException here, before the duration lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.videoFlowItemDuration;
      AppBaseTextView videoFlowItemDuration = rootView.findViewById(id);
      if (videoFlowItemDuration == null) {
        break missingId;
      }

      id = R.id.videoFlowItemMask;
      View videoFlowItemMask = rootView.findViewById(id);
      if (videoFlowItemMask == null) {
        break missingId;
      }

      id = R.id.videoFlowItemPreview;
      ImageView videoFlowItemPreview = rootView.findViewById(id);
      if (videoFlowItemPreview == null) {
        break missingId;
      }

      id = R.id.videoFlowItemTitle;
      AppBaseTextView videoFlowItemTitle = rootView.findViewById(id);
      if (videoFlowItemTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so cardView and rootView are the same
      // object.
      return new ItemVideoFlowBinding((CardView) rootView, bgView, videoFlowItemAuthorAvatar, videoFlowItemAuthorName, cardView,
          videoFlowItemDuration, videoFlowItemMask, videoFlowItemPreview, videoFlowItemTitle);
    }
    // id holds the first missing view's id, never anything from the cardView step, since that step
    // cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
