/*
 * Binds the layout_common_select_dialog layout: a FrameLayout root holding a cancel text view, a
 * RecyclerView list and a title text view. inflate builds the tree and passes it to bind. bind
 * looks up the three children in a fixed order and throws at the first one that is absent. Because
 * of this, a binding that bind returns has all three fields set.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class LayoutCommonSelectDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBaseTextView selectDialogCancelBtn;

  @NonNull
  public final RecyclerView selectDialogList;

  @NonNull
  public final AppBaseTextView selectDialogTitle;

  public LayoutCommonSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppBaseTextView selectDialogCancelBtn, @NonNull RecyclerView selectDialogList,
      @NonNull AppBaseTextView selectDialogTitle) {
    this.rootView = rootView;
    this.selectDialogCancelBtn = selectDialogCancelBtn;
    this.selectDialogList = selectDialogList;
    this.selectDialogTitle = selectDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; with attachToParent true, a null
    // parent throws on the next line.
    View root = inflater.inflate(R.layout.layout_common_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cancel button, then list, then title; if both the list and the title were
    // missing, only R.id.selectDialogList would be reported, because the search stops at the first
    // failure.
    missingId: {
      id = R.id.selectDialogCancelBtn;
      AppBaseTextView selectDialogCancelBtn = rootView.findViewById(id);
      if (selectDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.selectDialogList;
      // If a view with this id exists but is not a RecyclerView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      RecyclerView selectDialogList = rootView.findViewById(id);
      if (selectDialogList == null) {
        break missingId;
      }

      id = R.id.selectDialogTitle;
      AppBaseTextView selectDialogTitle = rootView.findViewById(id);
      if (selectDialogTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout for this cast to succeed.
      return new LayoutCommonSelectDialogBinding((FrameLayout) rootView, selectDialogCancelBtn, selectDialogList,
          selectDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
