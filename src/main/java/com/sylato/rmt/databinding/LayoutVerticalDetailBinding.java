/*
 * Binds the layout_vertical_detail layout after it is inflated into a parent, giving typed access
 * to a title, an author, an avatar, and like, comment, share and subscribe controls with their
 * counters. inflate attaches the layout to the parent and then binds from that parent. bind looks
 * up fourteen children one after another and throws, naming the first one missing. The constructor
 * takes them in lookup order, which differs from the field order, and bind passes them by
 * position.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class LayoutVerticalDetailBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind; it is never cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView videoPagerItemAvatarIv;

  @NonNull
  public final CustomizedLottieAnimationView videoPagerItemLikeAnimateBtn;

  @NonNull
  public final ConstraintViewGroup videoPagerItemLikeLayer;

  @NonNull
  public final ImageView videoPagerItemLikeBtn;

  @NonNull
  public final TextView videoPagerItemLikeTv;

  @NonNull
  public final ConstraintViewGroup videoPagerItemCommentLayer;

  @NonNull
  public final CustomizedLottieAnimationView videoPagerItemSubBtn;

  @NonNull
  public final ConstraintViewGroup videoPagerItemShareLayer;

  @NonNull
  public final TextView videoPagerItemCommentTv;

  @NonNull
  public final TextView videoPagerItemShareTv;

  @NonNull
  public final SylatoBoldTextView videoPagerItemTitleTv;

  @NonNull
  public final TextView videoPagerItemAuthorTv;

  /**
   * Parameters follow the lookup order in bind, not the field order; several share a type
   * (ImageView, TextView, ConstraintViewGroup, CustomizedLottieAnimationView), so a reordered
   * argument would compile and bind the wrong view without any error.
   */
  public LayoutVerticalDetailBinding(@NonNull View rootView, @NonNull SylatoBoldTextView videoPagerItemTitleTv,
      @NonNull ImageView videoPagerItemAvatarIv, @NonNull ImageView extraIcon,
      @NonNull ConstraintViewGroup videoPagerItemLikeLayer, @NonNull TextView videoPagerItemLikeTv,
      @NonNull CustomizedLottieAnimationView videoPagerItemLikeAnimateBtn, @NonNull ImageView videoPagerItemLikeBtn,
      @NonNull ConstraintViewGroup videoPagerItemCommentLayer, @NonNull TextView videoPagerItemCommentTv,
      @NonNull ImageView extraIcon2, @NonNull ConstraintViewGroup videoPagerItemShareLayer,
      @NonNull TextView videoPagerItemShareTv, @NonNull CustomizedLottieAnimationView videoPagerItemSubBtn,
      @NonNull TextView videoPagerItemAuthorTv) {
    this.rootView = rootView;
    this.videoPagerItemAvatarIv = videoPagerItemAvatarIv;
    this.videoPagerItemLikeAnimateBtn = videoPagerItemLikeAnimateBtn;
    this.videoPagerItemLikeLayer = videoPagerItemLikeLayer;
    this.videoPagerItemLikeBtn = videoPagerItemLikeBtn;
    this.videoPagerItemLikeTv = videoPagerItemLikeTv;
    this.videoPagerItemCommentLayer = videoPagerItemCommentLayer;
    this.videoPagerItemSubBtn = videoPagerItemSubBtn;
    this.videoPagerItemShareLayer = videoPagerItemShareLayer;
    this.videoPagerItemCommentTv = videoPagerItemCommentTv;
    this.videoPagerItemShareTv = videoPagerItemShareTv;
    this.videoPagerItemTitleTv = videoPagerItemTitleTv;
    this.videoPagerItemAuthorTv = videoPagerItemAuthorTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would let inflate run unattached and hand bind a null view, so it is rejected
    // here with a message naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; bind then searches the whole parent subtree, so a matching id already
    // present in parent may be found before the newly inflated view.
    inflater.inflate(R.layout.layout_vertical_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVerticalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the fourteen checks stores its id first, so a break leaves id naming the first
    // absent view; if only videoPagerItemShareTv were missing, the first eleven lookups would
    // succeed and the message would name R.id.videoPagerItemShareTv.
    missingId: {
      id = R.id.videoPagerItemTitleTv;
      SylatoBoldTextView videoPagerItemTitleTv = rootView.findViewById(id);
      if (videoPagerItemTitleTv == null) {
        break missingId;
      }

      id = R.id.videoPagerItemAvatarIv;
      ImageView videoPagerItemAvatarIv = rootView.findViewById(id);
      if (videoPagerItemAvatarIv == null) {
        break missingId;
      }

      // extraIcon and extraIcon2 are both required; bind throws if either is absent.
      id = R.id.extraIcon;
      ImageView extraIcon = rootView.findViewById(id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.videoPagerItemLikeLayer;
      // A view found under this id that is not a ConstraintViewGroup makes this assignment throw
      // ClassCastException rather than reach the missing-id message.
      ConstraintViewGroup videoPagerItemLikeLayer = rootView.findViewById(id);
      if (videoPagerItemLikeLayer == null) {
        break missingId;
      }

      id = R.id.videoPagerItemLikeTv;
      TextView videoPagerItemLikeTv = rootView.findViewById(id);
      if (videoPagerItemLikeTv == null) {
        break missingId;
      }

      id = R.id.videoPagerItemLikeAnimateBtn;
      // The like animation must be a CustomizedLottieAnimationView, the same type as the subscribe
      // control looked up later.
      CustomizedLottieAnimationView videoPagerItemLikeAnimateBtn = rootView.findViewById(id);
      if (videoPagerItemLikeAnimateBtn == null) {
        break missingId;
      }

      id = R.id.videoPagerItemLikeBtn;
      ImageView videoPagerItemLikeBtn = rootView.findViewById(id);
      if (videoPagerItemLikeBtn == null) {
        break missingId;
      }

      id = R.id.videoPagerItemCommentLayer;
      ConstraintViewGroup videoPagerItemCommentLayer = rootView.findViewById(id);
      if (videoPagerItemCommentLayer == null) {
        break missingId;
      }

      id = R.id.videoPagerItemCommentTv;
      TextView videoPagerItemCommentTv = rootView.findViewById(id);
      if (videoPagerItemCommentTv == null) {
        break missingId;
      }

      id = R.id.extraIcon2;
      ImageView extraIcon2 = rootView.findViewById(id);
      if (extraIcon2 == null) {
        break missingId;
      }

      id = R.id.videoPagerItemShareLayer;
      ConstraintViewGroup videoPagerItemShareLayer = rootView.findViewById(id);
      if (videoPagerItemShareLayer == null) {
        break missingId;
      }

      id = R.id.videoPagerItemShareTv;
      TextView videoPagerItemShareTv = rootView.findViewById(id);
      if (videoPagerItemShareTv == null) {
        break missingId;
      }

      id = R.id.videoPagerItemSubBtn;
      // The subscribe control is looked up as an animation view, so a plain image with this id
      // would throw ClassCastException.
      CustomizedLottieAnimationView videoPagerItemSubBtn = rootView.findViewById(id);
      if (videoPagerItemSubBtn == null) {
        break missingId;
      }

      id = R.id.videoPagerItemAuthorTv;
      TextView videoPagerItemAuthorTv = rootView.findViewById(id);
      if (videoPagerItemAuthorTv == null) {
        break missingId;
      }

      // Arguments go in the same order as the lookups above, which is the constructor's parameter
      // order.
      return new LayoutVerticalDetailBinding(rootView, videoPagerItemTitleTv, videoPagerItemAvatarIv, extraIcon, videoPagerItemLikeLayer,
          videoPagerItemLikeTv, videoPagerItemLikeAnimateBtn, videoPagerItemLikeBtn, videoPagerItemCommentLayer, videoPagerItemCommentTv, extraIcon2, videoPagerItemShareLayer,
          videoPagerItemShareTv, videoPagerItemSubBtn, videoPagerItemAuthorTv);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
