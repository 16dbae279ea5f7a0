package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/** Binding for Text CarouselItem layout. */
public final class ItemTextCarouselItemBinding implements ViewBinding {
  /**
   * A single carousel entry whose text is shown in textCarouselItemTitle.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView textCarouselItemTitle;

  /**
   * Both views come from the same inflated layout.
   */
  public ItemTextCarouselItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView textCarouselItemTitle) {
    this.rootView = rootView;
    this.textCarouselItemTitle = textCarouselItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textCarouselItemTitle;
      TextView textCarouselItemTitle = rootView.findViewById(id);
      if (textCarouselItemTitle == null) {
        break missingId;
      }

      return new ItemTextCarouselItemBinding((ConstraintLayout) rootView, textCarouselItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
