/*
 * View binding for the menu bar layout. inflate builds the layout detached and adds it to the
 * parent only on request, and bind finds the two text buttons under the root. bind casts the root
 * to FrameLayout, and a missing button raises an error naming that button's resource.
 */
package sylato.support.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sylato.support.adapter.R;

public final class ZsaMenuBarBinding implements ViewBinding {
   @NonNull
   public final TextView zsaDeleteAllBtn;
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final TextView zsaSelectAllBtn;

   public ZsaMenuBarBinding(@NonNull FrameLayout root, @NonNull TextView zsaDeleteAllBtn, @NonNull TextView zsaSelectAllBtn) {
      this.root = root;
      this.zsaDeleteAllBtn = zsaDeleteAllBtn;
      this.zsaSelectAllBtn = zsaSelectAllBtn;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }

   @NonNull
   public static ZsaMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attaching, so the caller must place the returned root
      // itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ZsaMenuBarBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is returned detached so the menu bar, not the parent, is bound. Passing true for
      // attachToParent without a parent fails at addView.
      View root = inflater.inflate(R.layout.zsa_menu_bar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ZsaMenuBarBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      // Lookups run in order, delete button first; whichever is missing first is named in the
      // exception.
      missingId: {
         id = R.id.zsaDeleteAllBtn;
         TextView zsaDeleteAllBtn = rootView.findViewById(id);
         if (zsaDeleteAllBtn == null) {
            break missingId;
         }

         id = R.id.zsaSelectAllBtn;
         TextView zsaSelectAllBtn = rootView.findViewById(id);
         if (zsaSelectAllBtn == null) {
            break missingId;
         }

         return new ZsaMenuBarBinding((FrameLayout) rootView, zsaDeleteAllBtn, zsaSelectAllBtn);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
