/*
 * Inflates or binds the dialog_selected_video_album layout and exposes its ConstraintLayout root,
 * a FrameLayout close button, a RecyclerView list and two SylatoBoldTextViews for title and count.
 * bind looks up the four children in that order and passes them positionally to the constructor,
 * which stores every one. The first absent child ends binding with a NullPointerException naming
 * its id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class DialogSelectedVideoAlbumBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed FrameLayout, so the element with R.id.videoAlbumListCloseBtn must be a FrameLayout or
     * subclass.
     */
    @NonNull
    public final FrameLayout videoAlbumListCloseBtn;

    @NonNull
    public final RecyclerView videoAlbumListContent;

    @NonNull
    public final SylatoBoldTextView titleText;

    @NonNull
    public final SylatoBoldTextView videoAlbumListCount;

    /**
     * The count text has the same type as the title, so swapping these two arguments would still
     * compile.
     */
    public DialogSelectedVideoAlbumBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout videoAlbumListCloseBtn,
            @NonNull RecyclerView videoAlbumListContent,
            @NonNull SylatoBoldTextView titleText,
            @NonNull SylatoBoldTextView videoAlbumListCount) {
        this.rootLayout = rootLayout;
        this.videoAlbumListCloseBtn = videoAlbumListCloseBtn;
        this.videoAlbumListContent = videoAlbumListContent;
        this.titleText = titleText;
        this.videoAlbumListCount = videoAlbumListCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSelectedVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectedVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the inflated root rather than the parent, so bind can cast it.
        View root = inflater.inflate(R.layout.dialog_selected_video_album, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectedVideoAlbumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is written before each lookup so the shared error path can name the absent view.
            id = R.id.videoAlbumListCloseBtn;
            FrameLayout videoAlbumListCloseBtn = rootView.findViewById(id);
            if (videoAlbumListCloseBtn == null) {
                break missingId;
            }

            id = R.id.videoAlbumListContent;
            RecyclerView videoAlbumListContent = rootView.findViewById(id);
            if (videoAlbumListContent == null) {
                break missingId;
            }

            id = R.id.titleText;
            // Title and count are both SylatoBoldTextView, so swapping their ids in these lookups
            // would compile and bind each field to the other view.
            SylatoBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.videoAlbumListCount;
            SylatoBoldTextView videoAlbumListCount = rootView.findViewById(id);
            if (videoAlbumListCount == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogSelectedVideoAlbumBinding((ConstraintLayout) rootView, videoAlbumListCloseBtn,
                videoAlbumListContent, titleText, videoAlbumListCount);
        }
        // Example: if only videoAlbumListCount is absent, the three earlier lookups succeed and
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
