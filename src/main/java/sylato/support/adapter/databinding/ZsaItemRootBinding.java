package sylato.support.adapter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.support.adapter.widget.CircleCheckBox;

/**
 * View binding for the item root. It holds a constraint layout root with a circle check box and a
 * frame container, all passed in as non-null.
 */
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
}
