/*
 * Binds the layout_edit_subscription_menus layout under a ConstraintLayout root, exposing delete
 * and quit controls plus an icon and a label. bind requires six children, including iconView2 and
 * labelText2, and throws at the first one that is absent. inflate creates the tree and then defers
 * to bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class LayoutEditSubscriptionMenusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppBaseTextView labelText;

  @NonNull
  public final View deleteSubBtn;

  @NonNull
  public final View quitEditBtn;

  /**
   * Arguments arrive as root, deleteSubBtn, iconView, labelText, quitEditBtn, iconView2,
   * labelText2, which matches the lookup order in bind; the two ImageView slots and the two
   * AppBaseTextView slots can be swapped without a compile error.
   */
  public LayoutEditSubscriptionMenusBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View deleteSubBtn, @NonNull ImageView iconView, @NonNull AppBaseTextView labelText,
      @NonNull View quitEditBtn, @NonNull ImageView iconView2,
      @NonNull AppBaseTextView labelText2) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelText = labelText;
    this.deleteSubBtn = deleteSubBtn;
    this.quitEditBtn = quitEditBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutEditSubscriptionMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSubscriptionMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; attaching on request needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_edit_subscription_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSubscriptionMenusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so with iconView2 absent the exception names R.id.iconView2 even
    // though the first four views were found.
    missingId: {
      id = R.id.deleteSubBtn;
      // deleteSubBtn and quitEditBtn are typed as plain View, so any widget with these ids passes;
      // the typed lookups that follow throw ClassCastException when the found view has another
      // type.
      View deleteSubBtn = rootView.findViewById(id);
      if (deleteSubBtn == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppBaseTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.quitEditBtn;
      View quitEditBtn = rootView.findViewById(id);
      if (quitEditBtn == null) {
        break missingId;
      }

      id = R.id.iconView2;
      ImageView iconView2 = rootView.findViewById(id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      AppBaseTextView labelText2 = rootView.findViewById(id);
      if (labelText2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new LayoutEditSubscriptionMenusBinding((ConstraintLayout) rootView, deleteSubBtn,
          iconView, labelText, quitEditBtn, iconView2, labelText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
