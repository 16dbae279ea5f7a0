/*
 * Binds the sign-in page layout for a user who is not logged in. Its root is a ScrollView, and the
 * fields reach the input fields, buttons, dividers, icons, the agreement checkbox and the inner
 * containers it holds. Both inflate overloads end in bind, which looks up more than twenty
 * required children by id, one after another, and throws a NullPointerException naming the first
 * that is missing. On success every lookup result is passed positionally to the constructor. Only
 * the views kept in fields are reachable afterwards. Any change to the layout's ids has to be
 * matched in bind's lookup list and in the constructor's argument order.
 */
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
    /**
     * The inflated root, taken by cast in bind and returned by getRoot.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Found under id agreeCheckBtn; it must be a CheckBox or bind throws ClassCastException.
     */
    @NonNull
    public final CheckBox agreeCheckBtn;
    @NonNull
    public final AppBaseTextView agreeTextV;
    /**
     * Found under id frameContainer.
     */
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Found under id firstDivider; the views under dividerTop and dividerBottom are separate
     * lookups that bind also requires.
     */
    @NonNull
    public final View firstDivider;
    /**
     * Found under id authorizedCodeEditV.
     */
    @NonNull
    public final AppBaseEditText authorizedCodeEditV;
    /**
     * A child container found under id authorizedContainer, distinct from the ScrollView root.
     */
    @NonNull
    public final ImmersiveConstraintLayout authorizedContainer;
    /**
     * Found under id authorizedLoginBtn; it is an AppBaseTextView, not a Button subclass.
     */
    @NonNull
    public final AppBaseTextView authorizedLoginBtn;
    /**
     * Found under id secondDivider.
     */
    @NonNull
    public final View secondDivider;
    /**
     * Found under id authorizedPhoneEditV.
     */
    @NonNull
    public final AppBaseEditText authorizedPhoneEditV;
    /**
     * Found under id authorizedSinaIcon.
     */
    @NonNull
    public final ImageView authorizedSinaIcon;
    /**
     * Found by id under the root; this is the inner ScrollView.
     */
    @NonNull
    public final ScrollView contentScroll;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so it is used to show or hide a set of views together.
     */
    @NonNull
    public final Group authorizedThreePartyLayer;
    /**
     * A Space view takes up room but draws nothing; found under id authorizedThreePartySpace.
     */
    @NonNull
    public final Space authorizedThreePartySpace;
    /**
     * Found under id authorizedCloseBtn; it is an ImageView, not an ImageButton.
     */
    @NonNull
    public final ImageView authorizedCloseBtn;
    /**
     * Found under id deletePhoneNumBtn; it must be an ImageButton.
     */
    @NonNull
    public final ImageButton deletePhoneNumBtn;
    /**
     * Found under id getCodeBtn.
     */
    @NonNull
    public final AppBaseTextView getCodeBtn;
    @NonNull
    public final AppBaseTextView unauthorizedImageTitle;
    /**
     * Found under id authorizedWeChatIcon.
     */
    @NonNull
    public final ImageView authorizedWeChatIcon;

    /**
     * Arguments must come in the exact order bind looks them up; many positions share the types
     * View, AppBaseTextView or ImageView, so a misplaced argument still compiles and silently
     * fills the wrong field.
     */
    public FragmentUnauthorizedMainBinding(@NonNull ScrollView scrollView,
                                            @NonNull CheckBox agreeCheckBtn,
                                            @NonNull AppBaseTextView agreeTextV,
                                            @NonNull FrameLayout frameContainer,
                                            @NonNull View firstDivider,
                                            @NonNull AppBaseEditText authorizedCodeEditV,
                                            @NonNull ImmersiveConstraintLayout authorizedContainer,
                                            @NonNull View dividerTop,
                                            @NonNull AppBaseTextView authorizedLoginBtn,
                                            @NonNull View secondDivider,
                                            @NonNull AppBaseEditText authorizedPhoneEditV,
                                            @NonNull View dividerBottom,
                                            @NonNull ImageView authorizedSinaIcon,
                                            @NonNull ScrollView contentScroll,
                                            @NonNull Group authorizedThreePartyLayer,
                                            @NonNull Space authorizedThreePartySpace,
                                            @NonNull AppBaseTextView registerText,
                                            @NonNull TextView labelText,
                                            @NonNull ImageView authorizedCloseBtn,
                                            @NonNull ImageButton deletePhoneNumBtn,
                                            @NonNull AppBaseTextView getCodeBtn,
                                            @NonNull AppBaseTextView otherLoginText,
                                            @NonNull ImageView authorizedWeChatIcon) {
        this.scrollView = scrollView;
        this.agreeCheckBtn = agreeCheckBtn;
        this.agreeTextV = agreeTextV;
        this.frameContainer = frameContainer;
        this.firstDivider = firstDivider;
        this.authorizedCodeEditV = authorizedCodeEditV;
        this.authorizedContainer = authorizedContainer;
        this.authorizedLoginBtn = authorizedLoginBtn;
        this.secondDivider = secondDivider;
        this.authorizedPhoneEditV = authorizedPhoneEditV;
        this.authorizedSinaIcon = authorizedSinaIcon;
        this.contentScroll = contentScroll;
        this.authorizedThreePartyLayer = authorizedThreePartyLayer;
        this.authorizedThreePartySpace = authorizedThreePartySpace;
        this.authorizedCloseBtn = authorizedCloseBtn;
        this.deletePhoneNumBtn = deletePhoneNumBtn;
        this.getCodeBtn = getCodeBtn;
        // unauthorizedImageTitle holds the view passed as otherLoginText, not a separate footer view.
        this.unauthorizedImageTitle = otherLoginText;
        this.authorizedWeChatIcon = authorizedWeChatIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is scrollView, which is a different ScrollView from contentScroll.
        return scrollView;
    }

    @NonNull
    public static FragmentUnauthorizedMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnauthorizedMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; with attachToParent true the parent must be non-null or
        // addView throws NullPointerException.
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
        // id is reassigned before each of the lookups, so only the first missing view is reported;
        // a layout lacking both registerText and getCodeBtn names registerText, since it comes
        // earlier.
        missingId: {
            id = R.id.agreeCheckBtn;
            CheckBox agreeCheckBtn = rootView.findViewById(id);
            if (agreeCheckBtn == null) {
                break missingId;
            }

            id = R.id.agreeTextV;
            AppBaseTextView agreeTextV = rootView.findViewById(id);
            if (agreeTextV == null) {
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

            id = R.id.authorizedCodeEditV;
            AppBaseEditText authorizedCodeEditV = rootView.findViewById(id);
            if (authorizedCodeEditV == null) {
                break missingId;
            }

            id = R.id.authorizedContainer;
            ImmersiveConstraintLayout authorizedContainer = rootView.findViewById(id);
            if (authorizedContainer == null) {
                break missingId;
            }

            // dividerTop is required here, just like the dividers that do get fields.
            id = R.id.dividerTop;
            View dividerTop = rootView.findViewById(id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.authorizedLoginBtn;
            AppBaseTextView authorizedLoginBtn = rootView.findViewById(id);
            if (authorizedLoginBtn == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.authorizedPhoneEditV;
            AppBaseEditText authorizedPhoneEditV = rootView.findViewById(id);
            if (authorizedPhoneEditV == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = rootView.findViewById(id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.authorizedSinaIcon;
            ImageView authorizedSinaIcon = rootView.findViewById(id);
            if (authorizedSinaIcon == null) {
                break missingId;
            }

            id = R.id.contentScroll;
            ScrollView contentScroll = rootView.findViewById(id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.authorizedThreePartyLayer;
            Group authorizedThreePartyLayer = rootView.findViewById(id);
            if (authorizedThreePartyLayer == null) {
                break missingId;
            }

            id = R.id.authorizedThreePartySpace;
            Space authorizedThreePartySpace = rootView.findViewById(id);
            if (authorizedThreePartySpace == null) {
                break missingId;
            }

            // registerText and labelText must both exist for bind to succeed.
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

            id = R.id.authorizedCloseBtn;
            ImageView authorizedCloseBtn = rootView.findViewById(id);
            if (authorizedCloseBtn == null) {
                break missingId;
            }

            id = R.id.deletePhoneNumBtn;
            ImageButton deletePhoneNumBtn = rootView.findViewById(id);
            if (deletePhoneNumBtn == null) {
                break missingId;
            }

            id = R.id.getCodeBtn;
            AppBaseTextView getCodeBtn = rootView.findViewById(id);
            if (getCodeBtn == null) {
                break missingId;
            }

            // The view under id unauthorizedImageTitle goes into the otherLoginText local, and the
            // constructor stores that local in the field that shares the id's name.
            id = R.id.unauthorizedImageTitle;
            AppBaseTextView otherLoginText = rootView.findViewById(id);
            if (otherLoginText == null) {
                break missingId;
            }

            id = R.id.authorizedWeChatIcon;
            ImageView authorizedWeChatIcon = rootView.findViewById(id);
            if (authorizedWeChatIcon == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException; the argument
            // order here is the one the constructor relies on.
            return new FragmentUnauthorizedMainBinding((ScrollView) rootView, agreeCheckBtn,
                agreeTextV, frameContainer, firstDivider, authorizedCodeEditV, authorizedContainer, dividerTop,
                authorizedLoginBtn, secondDivider, authorizedPhoneEditV, dividerBottom, authorizedSinaIcon, contentScroll,
                authorizedThreePartyLayer, authorizedThreePartySpace, registerText, labelText, authorizedCloseBtn, deletePhoneNumBtn, getCodeBtn,
                otherLoginText, authorizedWeChatIcon);
        }
        // getResourceName reports the package:type/entry name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
