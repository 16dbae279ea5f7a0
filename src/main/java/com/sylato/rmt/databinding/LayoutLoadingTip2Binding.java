/*
 * Binds a loading tip made of a container, a cycling loading view, a ConstraintLayout Group, an
 * error icon and a text view. Only bind is offered, so the caller must supply a tree that is
 * already inflated. The root is kept as a plain View and is never cast.
 */
package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.utils.CycleLoadingView;

public final class LayoutLoadingTip2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View loadingContainer;

  @NonNull
  public final Group endGroup;

  @NonNull
  public final CycleLoadingView loadingCycleView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView tipText;

  /**
   * The parameter order puts loadingCycleView before endGroup, the reverse of the field
   * declarations; bind follows this parameter order.
   */
  public LayoutLoadingTip2Binding(@NonNull View rootView, @NonNull View loadingContainer,
      @NonNull CycleLoadingView loadingCycleView, @NonNull Group endGroup,
      @NonNull ImageView errorIcon, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingCycleView = loadingCycleView;
    this.endGroup = endGroup;
    this.errorIcon = errorIcon;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static LayoutLoadingTip2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried from loadingContainer through loadingTipText; the first missing one stops
      // the search, and its id is what the message reports.
      id = R.id.loadingContainer;
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingCycleV;
      CycleLoadingView loadingCycleView = rootView.findViewById(id);
      if (loadingCycleView == null) {
        break missingId;
      }

      id = R.id.loadingEndGroup;
      // A Group is found by id like any other view; a view with this id of another type makes this
      // line throw ClassCastException.
      Group endGroup = rootView.findViewById(id);
      if (endGroup == null) {
        break missingId;
      }

      id = R.id.loadingErrorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.loadingTipText;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new LayoutLoadingTip2Binding(rootView, loadingContainer, loadingCycleView, endGroup,
          errorIcon, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
