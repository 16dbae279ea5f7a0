package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;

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
}
