package sylato.support.toast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is the text view itself; rootView and textPrimary may refer to the same view.
 */
public final class ZtVToastBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textPrimary;

  public ZtVToastBinding(@NonNull TextView rootView, @NonNull TextView textPrimary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
