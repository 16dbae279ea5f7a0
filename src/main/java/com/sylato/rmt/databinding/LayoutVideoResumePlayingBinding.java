/*
 * Inflates the resume-playing layout, whose root must be a ConstraintLayout, and binds its resume
 * button. A text view is also required to be present. inflate can attach the root to a parent
 * before handing it to bind. bind looks up the two IDs in order, exposes the root both as rootView
 * and as container, and reports the first missing ID by resource name.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class LayoutVideoResumePlayingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleVideoResumeBtn;

  /**
   * Refers to the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The text argument is accepted but not kept. Only rootView, articleVideoResumeBtn and container become fields.
   */
  public LayoutVideoResumePlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleVideoResumeBtn, @NonNull TextView text, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.articleVideoResumeBtn = articleVideoResumeBtn;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoResumePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned binding's root is not in any hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoResumePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root here. Attachment happens below when
    // attachToParent is true, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_video_resume_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoResumePlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to the ID that was not found. Falling through to
    // the return means both views were found.
    missingId: {
      id = R.id.articleVideoResumeBtn;
      ImageView articleVideoResumeBtn = rootView.findViewById(id);
      if (articleVideoResumeBtn == null) {
        break missingId;
      }

      // Checked after the button. If both views are missing, only articleVideoResumeBtn is
      // reported.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Needs no ID lookup because the container is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LayoutVideoResumePlayingBinding((ConstraintLayout) rootView, articleVideoResumeBtn, text, container);
    }
    // Example: a missing text view leaves id at R.id.text, giving a message ending in a name of
    // the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
