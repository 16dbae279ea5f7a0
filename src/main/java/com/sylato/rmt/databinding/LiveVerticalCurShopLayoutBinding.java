package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no views, and getRoot returns null.
 */
public final class LiveVerticalCurShopLayoutBinding implements ViewBinding {
  @Override
  public @NonNull View getRoot() {
    return null;
  }
}
