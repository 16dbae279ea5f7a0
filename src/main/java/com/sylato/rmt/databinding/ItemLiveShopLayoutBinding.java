/*
 * Inflates item_live_shop_layout and returns a binding that declares no view fields. Both inflate
 * overloads end in bind, whose only check is that the root is not null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemLiveShopLayoutBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

  @NonNull
  public static ItemLiveShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_shop_layout, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, so the root is added only after
      // inflation has fully succeeded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveShopLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemLiveShopLayoutBinding();
  }
}
