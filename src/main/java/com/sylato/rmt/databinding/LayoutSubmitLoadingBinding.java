/*
 * Binds the layout_submit_loading layout: a ConstraintLayout root with delete, fail and success
 * icons, a message text, a progress bar and a loading container. bind looks up six children in a
 * fixed order and throws, naming the first one missing. inflate creates the tree, attaches it if
 * asked and then calls bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.AppBaseTextView;

public final class LayoutSubmitLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final AppBaseTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView successIcon;

  /**
   * The three ImageView parameters come in the order delete, fail, success, with other types in
   * between; bind passes them by position, so a swapped lookup would compile and label the icons
   * wrongly.
   */
  public LayoutSubmitLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView failIcon, @NonNull View progressBarLayout,
      @NonNull AppBaseTextView messageText, @NonNull ProgressBar progressBar,
      @NonNull ImageView successIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.failIcon = failIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching, so the exception below names exactly the view that
      // was not found, for example R.id.loadingMessage when the text view is absent.
      id = R.id.loadingDel;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.loadingFail;
      ImageView failIcon = rootView.findViewById(id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // loadingLayout is typed as plain View, so any widget with that id satisfies the check.
      View progressBarLayout = rootView.findViewById(id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      AppBaseTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loadingSuccess;
      ImageView successIcon = rootView.findViewById(id);
      if (successIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new LayoutSubmitLoadingBinding((ConstraintLayout) rootView, deleteIcon, failIcon,
          progressBarLayout, messageText, progressBar, successIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSubmitLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_submit_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
