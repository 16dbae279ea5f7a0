/*
 * Binds item_mine_info, a ConstraintLayout root holding a ConstraintViewGroup layer, an avatar
 * image, a check-in text, a description text and a bold nickname text. inflate creates the tree
 * and calls bind. bind finds the five children by id in declaration order and stops at the first
 * one that is absent, naming it in a NullPointerException. The returned binding keeps each view in
 * a final field, so no further lookups are needed.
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

import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemMineInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintViewGroup mineInfoLayer;

  @NonNull
  public final ImageView mineUserAvatar;

  @NonNull
  public final TextView mineUserCheckInBtn;

  @NonNull
  public final TextView mineUserDescTv;

  @NonNull
  public final SylatoBoldTextView mineUserNickName;

  /**
   * Assigns fields only; bind is what guarantees all five children came from the same inflated
   * tree.
   */
  public ItemMineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintViewGroup mineInfoLayer, @NonNull ImageView mineUserAvatar,
      @NonNull TextView mineUserCheckInBtn, @NonNull TextView mineUserDescTv,
      @NonNull SylatoBoldTextView mineUserNickName) {
    this.rootView = rootView;
    this.mineInfoLayer = mineInfoLayer;
    this.mineUserAvatar = mineUserAvatar;
    this.mineUserCheckInBtn = mineUserCheckInBtn;
    this.mineUserDescTv = mineUserDescTv;
    this.mineUserNickName = mineUserNickName;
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
    // The parent, when given, supplies layout parameters only. Attachment is done separately so
    // the root is added only when attachToParent is true.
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
    // Example: if mineUserCheckInBtn is missing, the layer and avatar lookups succeed, id holds
    // R.id.mineUserCheckInBtn at the break, and the thrown message ends with that entry's resource
    // name.
    missingId: {
      id = R.id.mineInfoLayer;
      ConstraintViewGroup mineInfoLayer = rootView.findViewById(id);
      if (mineInfoLayer == null) {
        break missingId;
      }

      id = R.id.mineUserAvatar;
      ImageView mineUserAvatar = rootView.findViewById(id);
      if (mineUserAvatar == null) {
        break missingId;
      }

      // The element with this id must be a TextView or a subclass of it; any other type throws
      // ClassCastException on assignment.
      id = R.id.mineUserCheckInBtn;
      TextView mineUserCheckInBtn = rootView.findViewById(id);
      if (mineUserCheckInBtn == null) {
        break missingId;
      }

      id = R.id.mineUserDescTv;
      TextView mineUserDescTv = rootView.findViewById(id);
      if (mineUserDescTv == null) {
        break missingId;
      }

      id = R.id.mineUserNickName;
      SylatoBoldTextView mineUserNickName = rootView.findViewById(id);
      if (mineUserNickName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemMineInfoBinding((ConstraintLayout) rootView, mineInfoLayer, mineUserAvatar, mineUserCheckInBtn,
          mineUserDescTv, mineUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
