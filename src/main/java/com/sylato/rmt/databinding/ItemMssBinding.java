/*
 * Binds item_mss, a ConstraintLayout root holding a BaseRecycleView list, a "more" text, a title
 * text and a NestedScrollableHost. inflate and bind each carry their own copy of the same four
 * lookups, and inflate does not call bind, so a change to ids or fields must be made in both.
 * Field names differ from the layout ids: listView comes from mssListView, moreText from mssMore,
 * titleText from mssTitle and scrollHost from nestedScrollableFL.
 */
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
import com.sylato.rmt.ui.view.BaseRecycleView;

import sylato.banner.NestedScrollableHost;

public final class ItemMssBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseRecycleView listView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollableHost scrollHost;

  public ItemMssBinding(@NonNull ConstraintLayout rootView, @NonNull BaseRecycleView listView,
      @NonNull TextView moreText, @NonNull TextView titleText,
      @NonNull NestedScrollableHost scrollHost) {
    this.rootView = rootView;
    this.listView = listView;
    this.moreText = moreText;
    this.titleText = titleText;
    this.scrollHost = scrollHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. The lookups below run against this
    // freshly inflated root.
    View root = inflater.inflate(R.layout.item_mss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the message: if both the list and the title are missing, the list's
      // id is the one reported.
      id = R.id.mssListView;
      BaseRecycleView listView = root.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mssMore;
      TextView moreText = root.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.mssTitle;
      TextView titleText = root.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nestedScrollableFL;
      NestedScrollableHost scrollHost = root.findViewById(id);
      if (scrollHost == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemMssBinding((ConstraintLayout) root, listView, moreText, titleText,
          scrollHost);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes a view that is already inflated. The lookups, their order and the failure behaviour
   * match inflate's copy exactly.
   */
  @NonNull
  public static ItemMssBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mssListView;
      BaseRecycleView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mssMore;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.mssTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nestedScrollableFL;
      NestedScrollableHost scrollHost = rootView.findViewById(id);
      if (scrollHost == null) {
        break missingId;
      }

      return new ItemMssBinding((ConstraintLayout) rootView, listView, moreText, titleText,
          scrollHost);
    }
    // getResourceName gives the package:type/name form of the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
