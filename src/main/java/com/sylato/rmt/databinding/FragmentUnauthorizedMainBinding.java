package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * 未登录主页布局的 ViewBinding 定义。
 */
public final class FragmentUnauthorizedMainBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScroll;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final AppBaseTextView titleText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final AppBaseEditText accountInput;
    @NonNull
    public final ImmersiveConstraintLayout immersiveLayout;
    @NonNull
    public final AppBaseTextView subtitleText;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final AppBaseEditText passwordInput;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final Group loginGroup;
    @NonNull
    public final Space spacer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final AppBaseTextView privacyText;
    @NonNull
    public final AppBaseTextView footerText;

    /**
     * Several views are taken only to match the layout and are not stored: dividerTop,
     * dividerBottom, registerText and labelText.
     */
    public FragmentUnauthorizedMainBinding(@NonNull ScrollView rootScroll,
                                            @NonNull CheckBox agreeCheckBox,
                                            @NonNull AppBaseTextView titleText,
                                            @NonNull FrameLayout frameContainer,
                                            @NonNull View firstDivider,
                                            @NonNull AppBaseEditText accountInput,
                                            @NonNull ImmersiveConstraintLayout immersiveLayout,
                                            @NonNull View dividerTop,
                                            @NonNull AppBaseTextView subtitleText,
                                            @NonNull View secondDivider,
                                            @NonNull AppBaseEditText passwordInput,
                                            @NonNull View dividerBottom,
                                            @NonNull ImageView logoImage,
                                            @NonNull ScrollView contentScroll,
                                            @NonNull Group loginGroup,
                                            @NonNull Space spacer,
                                            @NonNull AppBaseTextView registerText,
                                            @NonNull TextView labelText,
                                            @NonNull ImageView closeIcon,
                                            @NonNull ImageButton backButton,
                                            @NonNull AppBaseTextView privacyText,
                                            @NonNull AppBaseTextView otherLoginText) {
        this.rootScroll = rootScroll;
        this.agreeCheckBox = agreeCheckBox;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.firstDivider = firstDivider;
        this.accountInput = accountInput;
        this.immersiveLayout = immersiveLayout;
        this.subtitleText = subtitleText;
        this.secondDivider = secondDivider;
        this.passwordInput = passwordInput;
        this.logoImage = logoImage;
        this.contentScroll = contentScroll;
        this.loginGroup = loginGroup;
        this.spacer = spacer;
        this.closeIcon = closeIcon;
        this.backButton = backButton;
        this.privacyText = privacyText;
        // footerText holds the view passed as otherLoginText, not a separate footer view.
        this.footerText = otherLoginText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is rootScroll, which is a different ScrollView from contentScroll.
        return rootScroll;
    }

}
