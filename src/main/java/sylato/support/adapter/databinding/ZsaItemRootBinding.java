/*
 * View binding for the item root layout. inflate creates the layout without attaching it,
 * optionally adds it to the parent afterwards, and bind looks up the check box and the frame
 * container inside the root. bind casts the root to ConstraintLayout, and it throws with the
 * resource name when either child is missing.
 */
package sylato.support.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.support.adapter.R;
import sylato.support.adapter.widget.CircleCheckBox;

public final class ZsaItemRootBinding implements ViewBinding {
   @NonNull
   public final CircleCheckBox checkBox;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final ConstraintLayout root;

   public ZsaItemRootBinding(@NonNull ConstraintLayout root, @NonNull CircleCheckBox checkBox, @NonNull FrameLayout container) {
      this.root = root;
      this.checkBox = checkBox;
      this.container = container;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }

   @NonNull
   public static ZsaItemRootBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root is built without parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ZsaItemRootBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attach false so the new root, not the parent, is returned and bound.
      // Attaching then happens through addView, which needs a non-null parent when attachToParent
      // is true.
      View root = inflater.inflate(R.layout.zsa_item_root, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ZsaItemRootBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      // id always holds the id just tried, so a break reports the first missing view by resource
      // name.
      missingId: {
         id = R.id.checkBox;
         CircleCheckBox checkBox = rootView.findViewById(id);
         if (checkBox == null) {
            break missingId;
         }

         id = R.id.container;
         FrameLayout container = rootView.findViewById(id);
         if (container == null) {
            break missingId;
         }

         return new ZsaItemRootBinding((ConstraintLayout) rootView, checkBox, container);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
