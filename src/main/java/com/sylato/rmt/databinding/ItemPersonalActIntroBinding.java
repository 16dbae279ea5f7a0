/*
 * Binds item_personal_act_intro, a ConstraintLayout root holding an avatar image, description and
 * name texts, a divider view and an inner ConstraintLayout under the id personalActIntroRoot.
 * inflate builds the tree and calls bind. bind looks up the five children in order and throws
 * naming the first one missing. The binding keeps the layout's top view as rootView, and the view
 * found by personalActIntroRoot is held separately.
 */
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

import com.szpmc.rmt.R;

public final class ItemPersonalActIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView personalActIntroAvatarIv;

  @NonNull
  public final TextView personalActIntroDescTv;

  @NonNull
  public final View personalActIntroDividerV;

  @NonNull
  public final TextView personalActIntroNameTv;

  @NonNull
  public final ConstraintLayout personalActIntroRoot;

  /**
   * Assigns fields only; bind is the path that ensures each view exists.
   */
  public ItemPersonalActIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView personalActIntroAvatarIv, @NonNull TextView personalActIntroDescTv, @NonNull View personalActIntroDividerV,
      @NonNull TextView personalActIntroNameTv, @NonNull ConstraintLayout personalActIntroRoot) {
    this.rootView = rootView;
    this.personalActIntroAvatarIv = personalActIntroAvatarIv;
    this.personalActIntroDescTv = personalActIntroDescTv;
    this.personalActIntroDividerV = personalActIntroDividerV;
    this.personalActIntroNameTv = personalActIntroNameTv;
    this.personalActIntroRoot = personalActIntroRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalActIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalActIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only, and attachment follows explicitly.
    View root = inflater.inflate(R.layout.item_personal_act_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalActIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if the divider is missing, the avatar and description lookups pass, id is
    // R.id.personalActIntroDividerV at the break, and the name and inner root are never looked up.
    missingId: {
      id = R.id.personalActIntroAvatarIv;
      ImageView personalActIntroAvatarIv = rootView.findViewById(id);
      if (personalActIntroAvatarIv == null) {
        break missingId;
      }

      id = R.id.personalActIntroDescTv;
      TextView personalActIntroDescTv = rootView.findViewById(id);
      if (personalActIntroDescTv == null) {
        break missingId;
      }

      id = R.id.personalActIntroDividerV;
      View personalActIntroDividerV = rootView.findViewById(id);
      if (personalActIntroDividerV == null) {
        break missingId;
      }

      id = R.id.personalActIntroNameTv;
      TextView personalActIntroNameTv = rootView.findViewById(id);
      if (personalActIntroNameTv == null) {
        break missingId;
      }

      id = R.id.personalActIntroRoot;
      // The cast to ConstraintLayout happens on assignment and throws ClassCastException if the
      // view with this id is another type.
      ConstraintLayout personalActIntroRoot = rootView.findViewById(id);
      if (personalActIntroRoot == null) {
        break missingId;
      }

      // rootView is the view passed in, which must be a ConstraintLayout.
      return new ItemPersonalActIntroBinding((ConstraintLayout) rootView, personalActIntroAvatarIv, personalActIntroDescTv,
          personalActIntroDividerV, personalActIntroNameTv, personalActIntroRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
