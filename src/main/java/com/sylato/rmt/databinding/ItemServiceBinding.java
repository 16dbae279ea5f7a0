/*
 * Inflates the item_service layout and resolves seven required children of its ConstraintLayout
 * root. Three of them are included sub-layouts that bind hands to ItemMssServiceBinding.bind, so
 * the result nests three child bindings beside two text views. The recycler view and scroll host
 * are checked for presence but not stored. Any missing id stops the chain and raises one
 * NullPointerException naming that id.
 */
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
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView footerText;

  /**
   * Child binding built from the view with id firstService; secondService and thirdService are
   * built the same way from their own ids.
   */
  @NonNull public final ItemMssServiceBinding firstService;

  @NonNull public final ItemMssServiceBinding secondService;

  @NonNull public final ItemMssServiceBinding thirdService;

  @NonNull public final TextView titleText;

  /**
   * serviceRecyclerV and scrollHost arrive here but are not assigned, so this binding offers no
   * field for them.
   */
  public ItemServiceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BaseRecycleView serviceRecyclerV,
      @NonNull TextView footerText,
      @NonNull ItemMssServiceBinding firstService,
      @NonNull ItemMssServiceBinding secondService,
      @NonNull ItemMssServiceBinding thirdService,
      @NonNull TextView titleText,
      @NonNull NestedScrollableHost scrollHost) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.firstService = firstService;
    this.secondService = secondService;
    this.thirdService = thirdService;
    this.titleText = titleText;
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
    // The parent, if given, supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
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
    // id is updated before every lookup, so the exception message names whichever required view
    // was missing first in this order.
    missingId: {
      id = R.id.serviceRecyclerV;
      BaseRecycleView serviceRecyclerV = rootView.findViewById(id);
      if (serviceRecyclerV == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.firstService;
      // Looked up as a plain View because it is the root of an included layout; checking its type
      // is left to the nested bind.
      View firstService = rootView.findViewById(id);
      if (firstService == null) {
        break missingId;
      }
      // Runs the nested binding at once, so a failure inside it surfaces before secondService is
      // even searched; this method does not catch what it throws.
      ItemMssServiceBinding binding_firstService = ItemMssServiceBinding.bind(firstService);

      id = R.id.secondService;
      View secondService = rootView.findViewById(id);
      if (secondService == null) {
        break missingId;
      }
      ItemMssServiceBinding binding_secondService = ItemMssServiceBinding.bind(secondService);

      id = R.id.thirdService;
      View thirdService = rootView.findViewById(id);
      if (thirdService == null) {
        break missingId;
      }
      ItemMssServiceBinding binding_thirdService = ItemMssServiceBinding.bind(thirdService);

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup; the constructor runs only when all seven views have been found.
      id = R.id.scrollHost;
      NestedScrollableHost scrollHost = rootView.findViewById(id);
      if (scrollHost == null) {
        break missingId;
      }

      return new ItemServiceBinding((ConstraintLayout) rootView, serviceRecyclerV, footerText,
          binding_firstService, binding_secondService, binding_thirdService, titleText, scrollHost);
    }
    // Reached only through a break, so id always holds the first missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
