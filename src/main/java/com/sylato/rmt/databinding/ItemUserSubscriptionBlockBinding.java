/*
 * Inflates the item_user_subscription_block layout and checks ten required children of its
 * ConstraintLayout root: five plain Views, two icons, two guidelines and a title. bind looks them
 * up in a fixed order and stops at the first missing one, throwing a NullPointerException that
 * names it. The root is held in a field named rootLayout, which getRoot returns.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/** Binding for subscription user block layout. */
public final class ItemUserSubscriptionBlockBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this field.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final View bottomDivider;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull public final View cloudContainer;

  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final AppBaseTextView blockTitle;

  @NonNull public final View topDivider;

  @NonNull public final View footerDivider;

  /**
   * glCenter, divider3 and glBottom are accepted but not stored.
   */
  public ItemUserSubscriptionBlockBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull View bottomDivider,
      @NonNull View cloudContainer,
      @NonNull ImageView leftIcon,
      @NonNull Guideline glCenter,
      @NonNull View divider3,
      @NonNull ImageView rightIcon,
      @NonNull View footerDivider,
      @NonNull AppBaseTextView blockTitle,
      @NonNull Guideline glBottom,
      @NonNull View topDivider) {
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.cloudContainer = cloudContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.blockTitle = blockTitle;
    this.topDivider = topDivider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemUserSubscriptionBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubscriptionBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_user_subscription_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubscriptionBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are ten lookups in order. If glCenter is missing, the break at the fourth lookup
    // reports glCenter and the remaining six are never searched.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cloudContainer;
      View cloudContainer = rootView.findViewById(id);
      if (cloudContainer == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      // Guideline lookups count toward the ten required children; a layout without them fails
      // here.
      id = R.id.glCenter;
      Guideline glCenter = rootView.findViewById(id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = rootView.findViewById(id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.blockTitle;
      AppBaseTextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.glBottom;
      Guideline glBottom = rootView.findViewById(id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field order;
      // footerDivider comes before blockTitle here as it does in the signature.
      return new ItemUserSubscriptionBlockBinding((ConstraintLayout) rootView, bottomDivider,
          cloudContainer, leftIcon, glCenter, divider3, rightIcon, footerDivider, blockTitle, glBottom,
          topDivider);
    }
    // Converts the first missing id into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
