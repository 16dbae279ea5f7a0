/*
 * Gives typed access to the views of the item_detail_video_news_content layout. inflate builds the
 * layout, can attach it to a parent, and hands the root to bind. bind looks up seven children by
 * id in the order the constructor takes them. The first child that is missing ends binding with a
 * NullPointerException naming it, so a returned binding has every field set. The root must be a
 * ConstraintLayout because of the cast in bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemDetailVideoNewsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The like control as a whole; the like icon and the like count are held separately in
   * newsDetailLikeImg and newsDetailLikeTxt.
   */
  @NonNull
  public final LinearLayout newsDetailLikeBtn;

  @NonNull
  public final ImageView newsDetailLikeImg;

  @NonNull
  public final BaseTextView newsDetailAuthor;

  @NonNull
  public final SylatoBoldTextView newsDetailTitle;

  @NonNull
  public final BaseTextView newsDetailLikeTxt;

  @NonNull
  public final BaseTextView newsDetailDate;

  /**
   * Three arguments share the type BaseTextView, so the compiler cannot catch them being swapped.
   * Their order is newsDetailAuthor, newsDetailDate, then newsDetailLikeTxt.
   */
  public ItemDetailVideoNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView newsDetailAuthor, @NonNull View iconView,
      @NonNull BaseTextView newsDetailDate, @NonNull LinearLayout newsDetailLikeBtn,
      @NonNull ImageView newsDetailLikeImg, @NonNull BaseTextView newsDetailLikeTxt,
      @NonNull SylatoBoldTextView newsDetailTitle) {
    this.rootView = rootView;
    this.newsDetailLikeBtn = newsDetailLikeBtn;
    this.newsDetailLikeImg = newsDetailLikeImg;
    this.newsDetailAuthor = newsDetailAuthor;
    this.newsDetailTitle = newsDetailTitle;
    this.newsDetailLikeTxt = newsDetailLikeTxt;
    this.newsDetailDate = newsDetailDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root, which bind searches
    // under, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_detail_video_news_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVideoNewsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the id that was just searched for. For example, if newsDetailAuthor
    // is found but iconView is not, id equals R.id.iconView when the exception is built.
    missingId: {
      id = R.id.newsDetailAuthor;
      BaseTextView newsDetailAuthor = rootView.findViewById(id);
      if (newsDetailAuthor == null) {
        break missingId;
      }

      // iconView must be present, or binding stops here and newsDetailDate and the later views are
      // never looked up.
      id = R.id.iconView;
      View iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.newsDetailDate;
      BaseTextView newsDetailDate = rootView.findViewById(id);
      if (newsDetailDate == null) {
        break missingId;
      }

      id = R.id.newsDetailLikeBtn;
      LinearLayout newsDetailLikeBtn = rootView.findViewById(id);
      if (newsDetailLikeBtn == null) {
        break missingId;
      }

      id = R.id.newsDetailLikeImg;
      ImageView newsDetailLikeImg = rootView.findViewById(id);
      if (newsDetailLikeImg == null) {
        break missingId;
      }

      // This is the second BaseTextView lookup after newsDetailAuthor and newsDetailDate. It is
      // passed to the constructor sixth, right after newsDetailLikeImg.
      id = R.id.newsDetailLikeTxt;
      BaseTextView newsDetailLikeTxt = rootView.findViewById(id);
      if (newsDetailLikeTxt == null) {
        break missingId;
      }

      id = R.id.newsDetailTitle;
      SylatoBoldTextView newsDetailTitle = rootView.findViewById(id);
      if (newsDetailTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDetailVideoNewsContentBinding((ConstraintLayout) rootView, newsDetailAuthor,
          iconView, newsDetailDate, newsDetailLikeBtn, newsDetailLikeImg, newsDetailLikeTxt, newsDetailTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
