/*
 * Binds the layout_search_bar layout after it has been merged into a parent view. inflate attaches
 * the layout to the parent and calls bind on that parent. bind looks up five children, among them
 * a Space, and throws at the first one that is absent. The binding exposes the cancel, clear and
 * edit-text views.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView searchCancelBtn;

  @NonNull
  public final ImageView searchClearFlagIv;

  @NonNull
  public final View searchClearTextBtn;

  @NonNull
  public final EditText searchEditText;

  public LayoutSearchBarBinding(@NonNull View rootView, @NonNull TextView searchCancelBtn,
      @NonNull ImageView searchClearFlagIv, @NonNull View searchClearTextBtn,
      @NonNull EditText searchEditText, @NonNull Space titleSpace) {
    this.rootView = rootView;
    this.searchCancelBtn = searchCancelBtn;
    this.searchClearFlagIv = searchClearFlagIv;
    this.searchClearTextBtn = searchClearTextBtn;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow constructor order; if searchEditText is missing, the message names
      // R.id.searchEditText and the later ids are never tried.
      id = R.id.searchCancelBtn;
      TextView searchCancelBtn = rootView.findViewById(id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.searchClearFlagIv;
      ImageView searchClearFlagIv = rootView.findViewById(id);
      if (searchClearFlagIv == null) {
        break missingId;
      }

      id = R.id.searchClearTextBtn;
      // searchClearTextBtn is a plain View, so this lookup cannot fail on type; only absence stops
      // it.
      View searchClearTextBtn = rootView.findViewById(id);
      if (searchClearTextBtn == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchTitleSpace;
      // The Space must be present for bind to succeed, even though it is only a spacer.
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      return new LayoutSearchBarBinding(rootView, searchCancelBtn, searchClearFlagIv, searchClearTextBtn,
          searchEditText, titleSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because a null root would make inflate return the views unattached, and bind would
    // then fail on a null view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent during inflation, so rootView in the result is parent itself.
    inflater.inflate(R.layout.layout_search_bar, parent);
    return bind(parent);
  }
}
