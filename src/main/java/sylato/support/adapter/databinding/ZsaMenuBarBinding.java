package sylato.support.adapter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
}
