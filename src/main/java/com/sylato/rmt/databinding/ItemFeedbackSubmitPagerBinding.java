package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/**
 * Holds the views of the feedback submit page, inside a ScrollView root.
 */
public final class ItemFeedbackSubmitPagerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppBaseEditText contentInput;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final AppBaseTextView submitText;

  @NonNull
  public final AppBaseEditText titleInput;

  /**
   * imageCard and bottomSpace are accepted but not stored. contentInput comes before titleInput,
   * and both are AppBaseEditText, so swapping them would still compile.
   */
  public ItemFeedbackSubmitPagerBinding(@NonNull ScrollView rootView,
      @NonNull AppBaseEditText contentInput, @NonNull AppBaseEditText titleInput,
      @NonNull RecyclerView imageList, @NonNull CardView imageCard,
      @NonNull AppBaseTextView submitText, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.submitText = submitText;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSubmitPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSubmitPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_submit_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSubmitPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contentInput;
      AppBaseEditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      AppBaseEditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.submitText;
      AppBaseTextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      return new ItemFeedbackSubmitPagerBinding((ScrollView) rootView, contentInput, titleInput,
          imageList, imageCard, submitText, bottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
