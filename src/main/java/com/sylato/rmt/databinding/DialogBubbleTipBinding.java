package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a frame layout rather than a constraint layout.
 */
public final class DialogBubbleTipBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tipText;

    /**
     * Both references are stored unchanged.
     */
    public DialogBubbleTipBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.tipText = tipText;
    }

    /**
     * Returns the frame layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
