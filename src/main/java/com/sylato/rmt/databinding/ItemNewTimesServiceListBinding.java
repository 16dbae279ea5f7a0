/*
 * Binds item_new_times_service_list, a ConstraintLayout root with one LinearLayout child under the
 * id mssListView. bind looks that child up and throws if it is absent. inflate creates the tree
 * and then calls bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemNewTimesServiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, while ItemMssBinding reads the same R.id.mssListView entry as a
   * BaseRecycleView. Each binding's cast depends only on its own layout.
   */
  @NonNull
  public final LinearLayout mssListView;

  public ItemNewTimesServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mssListView) {
    this.rootView = rootView;
    this.mssListView = mssListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTimesServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTimesServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_times_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTimesServiceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mssListView;
      // The cast to LinearLayout happens on assignment and throws ClassCastException if the view
      // with this id is of another type.
      LinearLayout mssListView = rootView.findViewById(id);
      if (mssListView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemNewTimesServiceListBinding((ConstraintLayout) rootView, mssListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
