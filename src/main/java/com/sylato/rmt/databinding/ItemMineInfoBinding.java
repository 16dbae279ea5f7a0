package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

/**
 * Holds the profile header row: an info group, an avatar, name and description texts, and a bold
 * title, all under one ConstraintLayout root.
 */
public final class ItemMineInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintViewGroup infoGroup;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final SylatoBoldTextView titleText;

  /**
   * Every reference is stored as given; callers must pass views from the same inflated layout.
   */
  public ItemMineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintViewGroup infoGroup, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView descText,
      @NonNull SylatoBoldTextView titleText) {
    this.rootView = rootView;
    this.infoGroup = infoGroup;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.infoGroup;
      ConstraintViewGroup infoGroup = rootView.findViewById(id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.titleText;
      SylatoBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemMineInfoBinding((ConstraintLayout) rootView, infoGroup, avatarImage, nameText,
          descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
