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

/**
 * View binding for the menu bar. It holds a frame root with primary and secondary text views, all
 * passed in as non-null.
 */
public final class ZsaMenuBarBinding implements ViewBinding {
   @NonNull
   public final TextView primaryText;
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final TextView secondaryText;

   public ZsaMenuBarBinding(@NonNull FrameLayout root, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
      this.root = root;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }

   @NonNull
   public static ZsaMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ZsaMenuBarBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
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
      missingId: {
         id = R.id.primaryText;
         TextView primaryText = rootView.findViewById(id);
         if (primaryText == null) {
            break missingId;
         }

         id = R.id.secondaryText;
         TextView secondaryText = rootView.findViewById(id);
         if (secondaryText == null) {
            break missingId;
         }

         return new ZsaMenuBarBinding((FrameLayout) rootView, primaryText, secondaryText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
