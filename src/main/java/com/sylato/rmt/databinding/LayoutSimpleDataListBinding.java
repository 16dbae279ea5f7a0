/*
 * Binds the layout_simple_data_list layout, a ConstraintLayout root holding a BaseRecycleView
 * list, a CustomSwipeRefreshLayout and a NestedScrollableHost. The three-argument inflate carries
 * its own copy of the lookup steps instead of calling bind. The two paths must therefore be kept
 * in step whenever the layout changes. Both require all three children and report the first
 * missing id in a NullPointerException.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

import sylato.banner.NestedScrollableHost;

public final class LayoutSimpleDataListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseRecycleView myInteractiveDataList;

  @NonNull
  public final CustomSwipeRefreshLayout myInteractiveRefreshLL;

  /**
   * Takes the NestedScrollableHost as its fourth argument, so both lookup paths must find
   * R.id.nestedScrollableFL before a binding can be built.
   */
  public LayoutSimpleDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseRecycleView myInteractiveDataList, @NonNull CustomSwipeRefreshLayout myInteractiveRefreshLL,
      @NonNull NestedScrollableHost nestedScrollableFL) {
    this.rootView = rootView;
    this.myInteractiveDataList = myInteractiveDataList;
    this.myInteractiveRefreshLL = myInteractiveRefreshLL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself; with attachToParent true, a null
    // parent throws on the next line.
    View root = inflater.inflate(R.layout.layout_simple_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This is the same labeled-block search as bind, run on the freshly inflated root; any change
    // to ids or types has to be made here and in bind alike.
    int id;
    missingId: {
      id = R.id.myInteractiveDataList;
      BaseRecycleView myInteractiveDataList = root.findViewById(id);
      if (myInteractiveDataList == null) {
        break missingId;
      }

      id = R.id.myInteractiveRefreshLL;
      CustomSwipeRefreshLayout myInteractiveRefreshLL = root.findViewById(id);
      if (myInteractiveRefreshLL == null) {
        break missingId;
      }

      // With R.id.nestedScrollableFL missing, id keeps that value through the break, and the
      // message below names it.
      id = R.id.nestedScrollableFL;
      NestedScrollableHost nestedScrollableFL = root.findViewById(id);
      if (nestedScrollableFL == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout for this cast.
      return new LayoutSimpleDataListBinding((ConstraintLayout) root, myInteractiveDataList, myInteractiveRefreshLL,
          nestedScrollableFL);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSimpleDataListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run list, then refresh layout, then scroll host; the first absent one ends the
    // search.
    missingId: {
      id = R.id.myInteractiveDataList;
      BaseRecycleView myInteractiveDataList = rootView.findViewById(id);
      if (myInteractiveDataList == null) {
        break missingId;
      }

      id = R.id.myInteractiveRefreshLL;
      CustomSwipeRefreshLayout myInteractiveRefreshLL = rootView.findViewById(id);
      if (myInteractiveRefreshLL == null) {
        break missingId;
      }

      id = R.id.nestedScrollableFL;
      NestedScrollableHost nestedScrollableFL = rootView.findViewById(id);
      if (nestedScrollableFL == null) {
        break missingId;
      }

      return new LayoutSimpleDataListBinding((ConstraintLayout) rootView, myInteractiveDataList, myInteractiveRefreshLL,
          nestedScrollableFL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
