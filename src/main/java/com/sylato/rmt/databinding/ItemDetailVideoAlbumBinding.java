/*
 * Gives typed access to the views of the item_detail_video_album layout. inflate creates that
 * layout, can attach it to a parent, and passes the root to bind. bind looks up six children by id
 * in constructor order, and the first one that is missing aborts binding with a
 * NullPointerException naming it. The root must be a ConstraintLayout, because bind casts it
 * before building the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemDetailVideoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This binding sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView newsDetailAlbumBanner;

  @NonNull
  public final LinearLayout newsDetailAlbumBtn;

  @NonNull
  public final BaseTextView newsDetailAlbumDescribe;

  @NonNull
  public final SylatoBoldTextView newsDetailAlbumTitle;

  /**
   * newsDetailAlbumBanner is the third argument, after chevronImage. Swapping same-typed views here would bind
   * them to the wrong fields without any error.
   */
  public ItemDetailVideoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImage, @NonNull RecyclerView newsDetailAlbumBanner,
      @NonNull LinearLayout newsDetailAlbumBtn, @NonNull BaseTextView newsDetailAlbumDescribe, @NonNull View mask,
      @NonNull SylatoBoldTextView newsDetailAlbumTitle) {
    this.rootView = rootView;
    this.newsDetailAlbumBanner = newsDetailAlbumBanner;
    this.newsDetailAlbumBtn = newsDetailAlbumBtn;
    this.newsDetailAlbumDescribe = newsDetailAlbumDescribe;
    this.newsDetailAlbumTitle = newsDetailAlbumTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root to search under.
    View root = inflater.inflate(R.layout.item_detail_video_album, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVideoAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If a lookup fails, id keeps the id that was just tried. For example, if chevronImage is
    // missing, the very first check breaks out with id equal to R.id.chevronImage.
    missingId: {
      id = R.id.chevronImage;
      ImageView chevronImage = rootView.findViewById(id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.newsDetailAlbumBanner;
      RecyclerView newsDetailAlbumBanner = rootView.findViewById(id);
      if (newsDetailAlbumBanner == null) {
        break missingId;
      }

      id = R.id.newsDetailAlbumBtn;
      LinearLayout newsDetailAlbumBtn = rootView.findViewById(id);
      if (newsDetailAlbumBtn == null) {
        break missingId;
      }

      id = R.id.newsDetailAlbumDescribe;
      BaseTextView newsDetailAlbumDescribe = rootView.findViewById(id);
      if (newsDetailAlbumDescribe == null) {
        break missingId;
      }

      // This is the view with id mask. It must be present even though it comes after the banner,
      // button and description lookups; without it binding stops before newsDetailAlbumTitle is
      // looked up.
      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.newsDetailAlbumTitle;
      SylatoBoldTextView newsDetailAlbumTitle = rootView.findViewById(id);
      if (newsDetailAlbumTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDetailVideoAlbumBinding((ConstraintLayout) rootView, chevronImage, newsDetailAlbumBanner,
          newsDetailAlbumBtn, newsDetailAlbumDescribe, mask, newsDetailAlbumTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
