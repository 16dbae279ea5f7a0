/*
 * Gives typed access to the views of the item_feedback_submit_pager layout, whose root is a
 * ScrollView. The layout holds two text inputs, an image list, and a submit button. inflate builds
 * the layout, can attach it to a parent, and hands the root to bind. bind looks up six children by
 * id in constructor order and throws a NullPointerException naming the first one that is missing.
 * Because bind casts the root, it must be a ScrollView.
 */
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

public final class ItemFeedbackSubmitPagerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppBaseEditText feedbackContent;

  /**
   * This binding sets no adapter or layout manager on this list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView feedbackImageUploaderUI;

  @NonNull
  public final AppBaseTextView feedbackSubmitBtn;

  @NonNull
  public final AppBaseEditText feedbackContactInfo;

  /**
   * imageCard and bottomSpace are accepted but not stored. feedbackContent comes before feedbackContactInfo,
   * and both are AppBaseEditText, so swapping them would still compile.
   */
  public ItemFeedbackSubmitPagerBinding(@NonNull ScrollView rootView,
      @NonNull AppBaseEditText feedbackContent, @NonNull AppBaseEditText feedbackContactInfo,
      @NonNull RecyclerView feedbackImageUploaderUI, @NonNull CardView imageCard,
      @NonNull AppBaseTextView feedbackSubmitBtn, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
    this.feedbackImageUploaderUI = feedbackImageUploaderUI;
    this.feedbackSubmitBtn = feedbackSubmitBtn;
    this.feedbackContactInfo = feedbackContactInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSubmitPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSubmitPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.item_feedback_submit_pager, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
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
    // A failed lookup breaks out with id still set. For example, if feedbackContent is found but
    // feedbackContactInfo is not, the message names R.id.feedbackContactInfo.
    missingId: {
      id = R.id.feedbackContent;
      AppBaseEditText feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedbackContactInfo;
      AppBaseEditText feedbackContactInfo = rootView.findViewById(id);
      if (feedbackContactInfo == null) {
        break missingId;
      }

      id = R.id.feedbackImageUploaderUI;
      RecyclerView feedbackImageUploaderUI = rootView.findViewById(id);
      if (feedbackImageUploaderUI == null) {
        break missingId;
      }

      // imageCard is looked up as an AndroidX CardView. If it is missing, binding fails here and
      // the submit button is never looked up.
      id = R.id.imageCard;
      CardView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.feedbackSubmitBtn;
      AppBaseTextView feedbackSubmitBtn = rootView.findViewById(id);
      if (feedbackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new ItemFeedbackSubmitPagerBinding((ScrollView) rootView, feedbackContent, feedbackContactInfo,
          feedbackImageUploaderUI, imageCard, feedbackSubmitBtn, bottomSpace);
    }
    // getResourceName turns the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
