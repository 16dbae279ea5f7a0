/*
 * View binding for the zt_v_toast layout, whose root is a single TextView. The inflate methods
 * inflate the layout and then pass it to bind. bind casts the root and exposes the same view as
 * both rootView and textSecondary.
 */
package sylato.support.toast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sylato.support.toast.R;

/**
 * Binding whose root is the text view itself; rootView and textSecondary may refer to the same view.
 */
public final class ZtVToastBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textSecondary;

  public ZtVToastBinding(@NonNull TextView rootView, @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZtVToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZtVToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zt_v_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZtVToastBinding bind(@NonNull View rootView) {
    // Rejects null explicitly even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView textSecondary = (TextView) rootView;

    return new ZtVToastBinding((TextView) rootView, textSecondary);
  }
}
