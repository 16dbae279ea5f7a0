package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.szpmc.rmt.R;

import sylato.banner.NestedScrollableHost;

/** Binding for Service layout. */
public final class ItemServiceBinding implements ViewBinding {
  /**
   * The three cloud fields are nested bindings, so each exposes its own root and child views.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView description;

  @NonNull public final ItemMssServiceBinding vAmericaCloud;

  @NonNull public final ItemMssServiceBinding vFrnaceCloud;

  @NonNull public final ItemMssServiceBinding vTwordCloud;

  @NonNull public final TextView title;

  /**
   * The recycler view and scroll host are accepted but not stored, so only the fields listed above
   * can be reached directly.
   */
  public ItemServiceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BaseRecycleView serviceRecyclerV,
      @NonNull TextView description,
      @NonNull ItemMssServiceBinding vAmericaCloud,
      @NonNull ItemMssServiceBinding vFrnaceCloud,
      @NonNull ItemMssServiceBinding vTwordCloud,
      @NonNull TextView title,
      @NonNull NestedScrollableHost scrollHost) {
    this.rootView = rootView;
    this.description = description;
    this.vAmericaCloud = vAmericaCloud;
    this.vFrnaceCloud = vFrnaceCloud;
    this.vTwordCloud = vTwordCloud;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.serviceRecyclerV;
      BaseRecycleView serviceRecyclerV = rootView.findViewById(id);
      if (serviceRecyclerV == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vAmericaCloud;
      View vAmericaCloud = rootView.findViewById(id);
      if (vAmericaCloud == null) {
        break missingId;
      }
      ItemMssServiceBinding binding_vAmericaCloud = ItemMssServiceBinding.bind(vAmericaCloud);

      id = R.id.vFrnaceCloud;
      View vFrnaceCloud = rootView.findViewById(id);
      if (vFrnaceCloud == null) {
        break missingId;
      }
      ItemMssServiceBinding binding_vFrnaceCloud = ItemMssServiceBinding.bind(vFrnaceCloud);

      id = R.id.vTwordCloud;
      View vTwordCloud = rootView.findViewById(id);
      if (vTwordCloud == null) {
        break missingId;
      }
      ItemMssServiceBinding binding_vTwordCloud = ItemMssServiceBinding.bind(vTwordCloud);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scrollHost;
      NestedScrollableHost scrollHost = rootView.findViewById(id);
      if (scrollHost == null) {
        break missingId;
      }

      return new ItemServiceBinding((ConstraintLayout) rootView, serviceRecyclerV, description,
          binding_vAmericaCloud, binding_vFrnaceCloud, binding_vTwordCloud, title, scrollHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
