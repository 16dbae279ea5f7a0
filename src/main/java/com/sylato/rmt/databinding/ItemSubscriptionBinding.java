/*
 * Inflates the item_subscription layout and resolves five required children of its
 * ConstraintLayout root: a Layer plus icon and text views. bind checks them in a fixed order and
 * throws a NullPointerException naming the first missing id. When all are present every one is
 * stored, giving callers direct fields for the title, description, icons and the grouped subscribe
 * control.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/** Binding for the subscription item layout. */
public final class ItemSubscriptionBinding implements ViewBinding {
  /**
   * subscribeBtn is a ConstraintLayout Layer, which moves or hides its referenced views as one
   * group.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Layer subscribeBtn;

  @NonNull public final ImageView subscribeBtnIcon;

  @NonNull public final BaseTextView subscriptionDesc;

  @NonNull public final ImageView subscriptionIcon;

  @NonNull public final SylatoBoldTextView subscriptionTitle;

  /**
   * Every argument is stored, so the binding exposes all five children besides the root.
   */
  public ItemSubscriptionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Layer subscribeBtn,
      @NonNull ImageView subscribeBtnIcon,
      @NonNull BaseTextView subscriptionDesc,
      @NonNull ImageView subscriptionIcon,
      @NonNull SylatoBoldTextView subscriptionTitle) {
    this.rootView = rootView;
    this.subscribeBtn = subscribeBtn;
    this.subscribeBtnIcon = subscribeBtnIcon;
    this.subscriptionDesc = subscriptionDesc;
    this.subscriptionIcon = subscriptionIcon;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is added only when attachToParent is true, with
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first. If subscriptionDesc is missing, id holds R.id.subscriptionDesc at
    // the break, and the later icon and title are never searched.
    missingId: {
      id = R.id.subscribeBtn;
      // findViewById's generic result is cast on assignment, so a view with this id of another
      // type throws ClassCastException instead of the missing-view error.
      Layer subscribeBtn = rootView.findViewById(id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribeBtnIcon;
      ImageView subscribeBtnIcon = rootView.findViewById(id);
      if (subscribeBtnIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc;
      BaseTextView subscriptionDesc = rootView.findViewById(id);
      if (subscriptionDesc == null) {
        break missingId;
      }

      id = R.id.subscriptionIcon;
      ImageView subscriptionIcon = rootView.findViewById(id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      SylatoBoldTextView subscriptionTitle = rootView.findViewById(id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, subscribeBtn, subscribeBtnIcon,
          subscriptionDesc, subscriptionIcon, subscriptionTitle);
    }
    // Converts the first missing id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
