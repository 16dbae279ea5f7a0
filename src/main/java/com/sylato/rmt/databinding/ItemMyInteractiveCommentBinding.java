package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.szpmc.rmt.R;

/**
 * Holds a comment row in the user's interactions list: a name, an avatar, content and media, a
 * loading view, a time text and a nested info binding.
 */
public final class ItemMyInteractiveCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SylatoBoldTextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final BaseTextView contentText;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final CycleLoadingView loadingView;

  /**
   * This is a nested binding rather than a plain view, so its own getRoot gives the included
   * layout's root.
   */
  @NonNull
  public final ItemMyInteractiveCommentInfoBinding infoBinding;

  @NonNull
  public final BaseTextView timeText;

  /**
   * All eight references are stored unchanged; no lookup happens here.
   */
  public ItemMyInteractiveCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SylatoBoldTextView nameText, @NonNull ImageView avatarImage,
      @NonNull BaseTextView contentText, @NonNull ImageView mediaImage,
      @NonNull CycleLoadingView loadingView,
      @NonNull ItemMyInteractiveCommentInfoBinding infoBinding,
      @NonNull BaseTextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.mediaImage = mediaImage;
    this.loadingView = loadingView;
    this.infoBinding = infoBinding;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_interactive_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInteractiveCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nameText;
      SylatoBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      BaseTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView mediaImage = rootView.findViewById(id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CycleLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.infoBinding;
      View infoBinding = rootView.findViewById(id);
      if (infoBinding == null) {
        break missingId;
      }
      ItemMyInteractiveCommentInfoBinding binding_infoBinding =
          ItemMyInteractiveCommentInfoBinding.bind(infoBinding);

      id = R.id.timeText;
      BaseTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMyInteractiveCommentBinding((ConstraintLayout) rootView, nameText, avatarImage,
          contentText, mediaImage, loadingView, binding_infoBinding, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
