/*
 * Binds item_publishpost_content, a ConstraintLayout root holding a count text, an AppBaseEditText
 * and an inner ConstraintLayout with id layout. inflate builds the tree and calls bind. bind looks
 * up the three children in order and throws naming the first one missing. The constructor takes
 * all three children, and fields exist for the count and the edit text.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class ItemPublishpostContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBaseTextView postContentCount;

  @NonNull
  public final AppBaseEditText publishpostContent;

  /**
   * The parameters follow bind's lookup order: count, edit text, then the inner layout.
   */
  public ItemPublishpostContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBaseTextView postContentCount, @NonNull AppBaseEditText publishpostContent,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.postContentCount = postContentCount;
    this.publishpostContent = publishpostContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishpostContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishpostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the view is attached explicitly when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_publishpost_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishpostContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.postContentCount;
      AppBaseTextView postContentCount = rootView.findViewById(id);
      if (postContentCount == null) {
        break missingId;
      }

      id = R.id.publishpostContent;
      AppBaseEditText publishpostContent = rootView.findViewById(id);
      if (publishpostContent == null) {
        break missingId;
      }

      // The inner layout must exist for bind to succeed. Without it, every call to bind throws
      // with R.id.layout in the message.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemPublishpostContentBinding((ConstraintLayout) rootView, postContentCount, publishpostContent,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
