package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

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

    @NonNull
    public static FragmentUnauthorizedMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnauthorizedMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_unauthorized_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnauthorizedMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.agreeCheckBox;
            CheckBox agreeCheckBox = rootView.findViewById(id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.firstDivider;
            View firstDivider = rootView.findViewById(id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.accountInput;
            AppBaseEditText accountInput = rootView.findViewById(id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.immersiveLayout;
            ImmersiveConstraintLayout immersiveLayout = rootView.findViewById(id);
            if (immersiveLayout == null) {
                break missingId;
            }

            id = R.id.dividerTop;
            View dividerTop = rootView.findViewById(id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppBaseTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            AppBaseEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = rootView.findViewById(id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.contentScroll;
            ScrollView contentScroll = rootView.findViewById(id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.loginGroup;
            Group loginGroup = rootView.findViewById(id);
            if (loginGroup == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.registerText;
            AppBaseTextView registerText = rootView.findViewById(id);
            if (registerText == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.privacyText;
            AppBaseTextView privacyText = rootView.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.otherLoginText;
            AppBaseTextView otherLoginText = rootView.findViewById(id);
            if (otherLoginText == null) {
                break missingId;
            }

            return new FragmentUnauthorizedMainBinding((ScrollView) rootView, agreeCheckBox,
                titleText, frameContainer, firstDivider, accountInput, immersiveLayout, dividerTop,
                subtitleText, secondDivider, passwordInput, dividerBottom, logoImage, contentScroll,
                loginGroup, spacer, registerText, labelText, closeIcon, backButton, privacyText,
                otherLoginText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
