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
   * The root is a CardView, so the card shape applies to the whole item.
   */
  @NonNull public final CardView rootView;

  @NonNull public final ImageView ivThumb;

  @NonNull public final AppBaseTextView tvDetails;

  @NonNull public final AppBaseTextView tvKind;

  @NonNull public final View vMask;

  @NonNull public final ImageView ivPlay;

  @NonNull public final AppBaseTextView title;

  /**
   * bgView and cardView are accepted but not stored, and vMask is exposed so callers can change
   * the overlay.
   */
  public ItemVideoFlowBinding(
      @NonNull CardView rootView,
      @NonNull View bgView,
      @NonNull ImageView ivThumb,
      @NonNull AppBaseTextView tvDetails,
      @NonNull CardView cardView,
      @NonNull AppBaseTextView tvKind,
      @NonNull View vMask,
      @NonNull ImageView ivPlay,
      @NonNull AppBaseTextView title) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDetails = tvDetails;
    this.tvKind = tvKind;
    this.vMask = vMask;
    this.ivPlay = ivPlay;
    this.title = title;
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
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      AppBaseTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;

      id = R.id.tvKind;
      AppBaseTextView tvKind = rootView.findViewById(id);
      if (tvKind == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.title;
      AppBaseTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemVideoFlowBinding((CardView) rootView, bgView, ivThumb, tvDetails, cardView,
          tvKind, vMask, ivPlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
