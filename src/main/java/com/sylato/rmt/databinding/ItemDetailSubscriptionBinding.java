/*
 * Gives typed access to the views of the item_detail_subscription layout. inflate builds that
 * layout, can add it to a parent, and passes the root to bind. bind finds eight children by id, in
 * the same order the constructor takes them, and builds the binding. The first child that is not
 * found ends binding with a NullPointerException naming its id, so a returned binding has no
 * missing view. bind is public, so a root that was already inflated can be bound directly, as long
 * as it is a ConstraintLayout.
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

public final class ItemDetailSubscriptionBinding implements ViewBinding {
  /**
   * This is the top of the layout; bind casts the root it is given to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView newsDetailAddSubFlag;

  @NonNull
  public final BaseTextView newsDetailAddSubTxt;

  @NonNull
  public final LinearLayout newsDetailAddSubLayout;

  @NonNull
  public final ImageView newsDetailSubIcon;

  /**
   * This field is a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View newsDetailSubBg;

  @NonNull
  public final SylatoBoldTextView newsDetailSubName;

  @NonNull
  public final SylatoBoldTextView newsDetailSubTitle;

  /**
   * Argument order differs from field order: newsDetailAddSubLayout comes before newsDetailAddSubTxt here.
   * Positional callers must follow this signature.
   */
  public ItemDetailSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newsDetailAddSubFlag, @NonNull LinearLayout newsDetailAddSubLayout,
      @NonNull BaseTextView newsDetailAddSubTxt, @NonNull View newsDetailSubBg,
      @NonNull ImageView newsDetailSubIcon, @NonNull SylatoBoldTextView newsDetailSubName,
      @NonNull View maskView, @NonNull SylatoBoldTextView newsDetailSubTitle) {
    this.rootView = rootView;
    this.newsDetailAddSubFlag = newsDetailAddSubFlag;
    this.newsDetailAddSubTxt = newsDetailAddSubTxt;
    this.newsDetailAddSubLayout = newsDetailAddSubLayout;
    this.newsDetailSubIcon = newsDetailSubIcon;
    this.newsDetailSubBg = newsDetailSubBg;
    this.newsDetailSubName = newsDetailSubName;
    this.newsDetailSubTitle = newsDetailSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the layout's own root, which bind needs,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_detail_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set. For example, if newsDetailAddSubFlag and
    // newsDetailAddSubLayout are found but newsDetailAddSubTxt is not, id equals
    // R.id.newsDetailAddSubTxt, and that is the id the exception reports.
    missingId: {
      id = R.id.newsDetailAddSubFlag;
      ImageView newsDetailAddSubFlag = rootView.findViewById(id);
      if (newsDetailAddSubFlag == null) {
        break missingId;
      }

      id = R.id.newsDetailAddSubLayout;
      LinearLayout newsDetailAddSubLayout = rootView.findViewById(id);
      if (newsDetailAddSubLayout == null) {
        break missingId;
      }

      id = R.id.newsDetailAddSubTxt;
      BaseTextView newsDetailAddSubTxt = rootView.findViewById(id);
      if (newsDetailAddSubTxt == null) {
        break missingId;
      }

      id = R.id.newsDetailSubBg;
      View newsDetailSubBg = rootView.findViewById(id);
      if (newsDetailSubBg == null) {
        break missingId;
      }

      id = R.id.newsDetailSubIcon;
      ImageView newsDetailSubIcon = rootView.findViewById(id);
      if (newsDetailSubIcon == null) {
        break missingId;
      }

      id = R.id.newsDetailSubName;
      SylatoBoldTextView newsDetailSubName = rootView.findViewById(id);
      if (newsDetailSubName == null) {
        break missingId;
      }

      // maskView is required like the other children. A layout without it fails here, and
      // newsDetailSubTitle is never looked up.
      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.newsDetailSubTitle;
      SylatoBoldTextView newsDetailSubTitle = rootView.findViewById(id);
      if (newsDetailSubTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is any view other than a ConstraintLayout.
      return new ItemDetailSubscriptionBinding((ConstraintLayout) rootView, newsDetailAddSubFlag,
          newsDetailAddSubLayout, newsDetailAddSubTxt, newsDetailSubBg, newsDetailSubIcon, newsDetailSubName, maskView,
          newsDetailSubTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
