/*
 * Binds the layout_search_hot_and_history layout, with a history section and a hot-search section,
 * each made of a title and a RecyclerView, plus a history clear button. inflate adds the layout
 * into a required parent and binds from that parent. The binding's root is therefore the caller's
 * view. bind requires all five children and reports the first missing id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutSearchHotAndHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView historyClearBtn;

  @NonNull
  public final RecyclerView historyContainer;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RecyclerView hotSearchContainer;

  @NonNull
  public final TextView hotSearchTitle;

  /**
   * Argument order matches both the field declaration order and the lookup order in bind.
   */
  public LayoutSearchHotAndHistoryBinding(@NonNull View rootView,
      @NonNull ImageView historyClearBtn, @NonNull RecyclerView historyContainer,
      @NonNull TextView historyTitle, @NonNull RecyclerView hotSearchContainer,
      @NonNull TextView hotSearchTitle) {
    this.rootView = rootView;
    this.historyClearBtn = historyClearBtn;
    this.historyContainer = historyContainer;
    this.historyTitle = historyTitle;
    this.hotSearchContainer = hotSearchContainer;
    this.hotSearchTitle = hotSearchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotAndHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break from any lookup leaves id set to that lookup's id; with hotSearchContainer absent,
      // the message names R.id.hotSearchContainer.
      id = R.id.historyClearBtn;
      ImageView historyClearBtn = rootView.findViewById(id);
      if (historyClearBtn == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // taking the missing-view path.
      RecyclerView historyContainer = rootView.findViewById(id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hotSearchContainer;
      RecyclerView hotSearchContainer = rootView.findViewById(id);
      if (hotSearchContainer == null) {
        break missingId;
      }

      id = R.id.hotSearchTitle;
      TextView hotSearchTitle = rootView.findViewById(id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      return new LayoutSearchHotAndHistoryBinding(rootView, historyClearBtn, historyContainer,
          historyTitle, hotSearchContainer, hotSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchHotAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would let inflate run unattached and leave bind with nothing to search, so it
    // is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind searches from parent, so it sees the whole parent subtree, not just the views this call
    // added.
    inflater.inflate(R.layout.layout_search_hot_and_history, parent);
    return bind(parent);
  }
}
