/*
 * Binds item_mss_service, a ConstraintLayout root holding an enter text, an icon, a subtitle, a
 * title and a CardView. bind finds the five children in order and throws naming the first one
 * missing. inflate builds the tree and then calls bind. The binding has fields for the root, icon,
 * subtitle, title and card, while the enter text is required by bind and passed to the
 * constructor.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemMssServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView itemCard;

  /**
   * enterButton comes second in the parameter list, ahead of the icon. The order matches bind's
   * lookup order.
   */
  public ItemMssServiceBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView enterButton,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull CardView itemCard) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.itemCard = itemCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMssServiceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The enter control is the first lookup, so a layout without it fails at once with
      // mssItemEnterBtn in the message, before the other four are tried.
      id = R.id.mssItemEnterBtn;
      TextView mssItemEnterBtn = rootView.findViewById(id);
      if (mssItemEnterBtn == null) {
        break missingId;
      }

      id = R.id.mssItemIcon;
      ImageView mssItemIcon = rootView.findViewById(id);
      if (mssItemIcon == null) {
        break missingId;
      }

      id = R.id.mssItemSubTitle;
      TextView mssItemSubTitle = rootView.findViewById(id);
      if (mssItemSubTitle == null) {
        break missingId;
      }

      id = R.id.mssItemTitle;
      TextView mssItemTitle = rootView.findViewById(id);
      if (mssItemTitle == null) {
        break missingId;
      }

      id = R.id.mssItemView;
      CardView mssItemView = rootView.findViewById(id);
      if (mssItemView == null) {
        break missingId;
      }

      // Ids map onto fields as follows: mssItemIcon to iconImage, mssItemSubTitle to subtitleText,
      // mssItemTitle to titleText and mssItemView to itemCard.
      return new ItemMssServiceBinding((ConstraintLayout) rootView, mssItemEnterBtn, mssItemIcon,
          mssItemSubTitle, mssItemTitle, mssItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMssServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMssServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is done explicitly, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mss_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
