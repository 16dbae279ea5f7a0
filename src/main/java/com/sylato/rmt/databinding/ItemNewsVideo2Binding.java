/*
 * Binds item_news_video2, a ConstraintLayout root holding author, date and duration texts, an
 * image, a bold title and a divider view, plus a LinearLayout with id layout and an ImageView with
 * id view. bind requires all eight children, in order, and throws naming the first one missing.
 * inflate builds the tree and then calls bind. The constructor takes all eight children, and
 * fields exist for six of them.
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

public final class ItemNewsVideo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView newsVideo2Author;

  @NonNull
  public final BaseTextView newsVideo2Date;

  @NonNull
  public final BaseTextView newsVideo2Duration;

  @NonNull
  public final ImageView newsVideo2Image;

  @NonNull
  public final SylatoBoldTextView newsVideo2Title;

  @NonNull
  public final View specialDivider;

  /**
   * The parameters follow bind's lookup order, so layout comes second and view fifth.
   */
  public ItemNewsVideo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView newsVideo2Author, @NonNull LinearLayout layout,
      @NonNull BaseTextView newsVideo2Date, @NonNull BaseTextView newsVideo2Duration, @NonNull ImageView view,
      @NonNull ImageView newsVideo2Image, @NonNull SylatoBoldTextView newsVideo2Title, @NonNull View specialDivider) {
    this.rootView = rootView;
    this.newsVideo2Author = newsVideo2Author;
    this.newsVideo2Date = newsVideo2Date;
    this.newsVideo2Duration = newsVideo2Duration;
    this.newsVideo2Image = newsVideo2Image;
    this.newsVideo2Title = newsVideo2Title;
    this.specialDivider = specialDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.newsVideo2Author;
      BaseTextView newsVideo2Author = rootView.findViewById(id);
      if (newsVideo2Author == null) {
        break missingId;
      }

      // layout and view must both exist in the inflated tree for bind to succeed. If either is
      // removed from the XML, every call to bind throws.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.newsVideo2Date;
      BaseTextView newsVideo2Date = rootView.findViewById(id);
      if (newsVideo2Date == null) {
        break missingId;
      }

      id = R.id.newsVideo2Duration;
      BaseTextView newsVideo2Duration = rootView.findViewById(id);
      if (newsVideo2Duration == null) {
        break missingId;
      }

      // Example: if view is the missing child, the author, layout, date and duration lookups pass
      // and the message names the resource entry for R.id.view.
      id = R.id.view;
      ImageView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.newsVideo2Image;
      ImageView newsVideo2Image = rootView.findViewById(id);
      if (newsVideo2Image == null) {
        break missingId;
      }

      id = R.id.newsVideo2Title;
      SylatoBoldTextView newsVideo2Title = rootView.findViewById(id);
      if (newsVideo2Title == null) {
        break missingId;
      }

      id = R.id.specialDivider;
      View specialDivider = rootView.findViewById(id);
      if (specialDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemNewsVideo2Binding((ConstraintLayout) rootView, newsVideo2Author, layout, newsVideo2Date,
          newsVideo2Duration, view, newsVideo2Image, newsVideo2Title, specialDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
