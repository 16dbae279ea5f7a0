package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * 隐私信息页布局的 ViewBinding 定义。
 */
public final class FragmentPrivateInfoBinding implements ViewBinding {
    /** 外层线性布局根节点。 */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppBaseTextView contentText;

    /**
     * contentText must be the app's AppBaseTextView, unlike the plain TextView in the
     * second-version layout.
     */
    public FragmentPrivateInfoBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull Button actionButton,
                                       @NonNull TextView titleText,
                                       @NonNull AppBaseTextView contentText,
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
