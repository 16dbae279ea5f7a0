package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 隐私信息页布局（第二版）的 ViewBinding 定义。
 */
public final class FragmentPrivateInfo2Binding implements ViewBinding {
    /** 外层线性布局根节点。 */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    /**
     * Only the root, the button and the two texts are kept as fields.
     */
    public FragmentPrivateInfo2Binding(@NonNull LinearLayout rootLayout,
                                        @NonNull Button actionButton,
                                        @NonNull TextView titleText,
                                        @NonNull TextView contentText,
                                        @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
