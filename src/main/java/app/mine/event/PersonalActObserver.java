/*
 * Applies an author-info bundle to the personal activity toolbar. It sets the title to the
 * author's name, chooses the self or others layout and styles the follow button for the
 * subscription state. It then installs the edit and follow click listeners. The activity's
 * toString value is the event-bus channel those listeners post to. The isSubscribed flag stored on
 * the presenter is what SubscribeClickListener reads at click time. Nothing happens while the
 * activity has no presenter.
 */
package app.mine.event;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import androidx.core.content.res.ResourcesCompat;
import android.graphics.drawable.Drawable;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.LayoutPersonalActToolbarBinding;
import com.sylato.rmt.mine.activity.PersonalActActivity;
import com.sylato.rmt.repository.PersonalAuthorInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalActObserver implements Observer {
    public final PersonalActActivity activity;

    public PersonalActObserver(PersonalActActivity personalActActivity) {
        this.activity = personalActActivity;
    }

    @Override
    public final void onChanged(Object value) {
        PersonalActActivity personalActActivity = this.activity;
        Bundle params = (Bundle) value;
        Intrinsics.checkNotNullParameter(personalActActivity, "this$0");
        PersonalActToolbar presenter = personalActActivity.presenter;
        if (presenter != null) {
            Intrinsics.checkNotNullExpressionValue(params, "it");
            // Both listeners post to the bus channel keyed by this string, so whatever handles
            // their events must observe that same identity.
            String receiverUiIdentity = personalActActivity.toString();
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(receiverUiIdentity, "receiverUiIdentity");
            LayoutPersonalActToolbarBinding toolbarBinding = presenter.getMToolbarBinding();
            Intrinsics.checkNotNullParameter(toolbarBinding, "<this>");
            Intrinsics.checkNotNullParameter(params, "params");
            PersonalAuthorInfoModel authorInfoModel = (PersonalAuthorInfoModel) params.getParcelable("p_author_info_model");
            // Without an author model, the title, the layout choice and the button styling are
            // skipped. The flag is still stored and the listeners are still installed.
            if (authorInfoModel != null) {
                toolbarBinding.personalActToolbarTitle.setText(authorInfoModel.getName());
                boolean isMyself = params.getBoolean("b_is_myself_key");
                boolean isSubscribed = params.getBoolean("b_is_subscribed_key");
                Boolean valueOf = Boolean.valueOf(isMyself);
                // bool is non-null exactly when isMyself is true, so the branch behaves like a
                // plain check of isMyself.
                Boolean bool = isMyself ? valueOf : null;
                if (bool != null) {
                    bool.booleanValue();
                    AppUtils.applyUserRelation(toolbarBinding, UserRelation.MYSELF);
                } else {
                    // Only the others layout styles the follow button. When subscribed it shows
                    // the already-subscribed text, colour and background; otherwise it shows the
                    // subscribe text with the accent colour.
                    AppUtils.applyUserRelation(toolbarBinding, UserRelation.OTHERS);
                    Intrinsics.checkNotNullParameter(toolbarBinding, "<this>");
                    TextView personalActToolbarSubBtn = toolbarBinding.personalActToolbarSubBtn;
                    Intrinsics.checkNotNullExpressionValue(personalActToolbarSubBtn, "personalActToolbarSubBtn");
                    Intrinsics.checkNotNullParameter(personalActToolbarSubBtn, "textView");
                    Resources resources = personalActToolbarSubBtn.getContext().getResources();
                    // applyButtonStyle sets the text and text colour as a side effect. Only the
                    // drawable it returns becomes the background.
                    personalActToolbarSubBtn.setBackground(isSubscribed
                            ? applyButtonStyle(personalActToolbarSubBtn, R.string.personal_act_already_sub_btn_text, resources,
                            R.color.already_subscription_color, null, resources, R.drawable.bg_personal_already_sub_btn,
                            null)
                            : applyButtonStyle(personalActToolbarSubBtn, R.string.personal_act_un_sub_btn_text, resources, R.color.colorAccent,
                            null, resources, R.drawable.bg_personal_un_sub_btn, null));
                }
            }
            // SubscribeClickListener reads isSubscribed later to
            // choose which event to post. A missing key reads as false.
            presenter.isSubscribed = params.getBoolean("b_is_subscribed_key");
            // The listeners are replaced on every delivery, and each captures this delivery's
            // bundle. Clicks therefore always carry the most recent params.
            toolbarBinding.personalActToolbarEditBtn.setOnClickListener(new ToolbarEditClickListener(receiverUiIdentity, params));
            toolbarBinding.personalActToolbarSubBtn.setOnClickListener(new SubscribeClickListener(receiverUiIdentity, presenter, params));
        }
    }

    /** Sets the follow button's text and text colour and returns its background. */
    private static Drawable applyButtonStyle(TextView textView, int textRes, Resources colorResources, int colorRes,
                                             Resources.Theme colorTheme, Resources drawableResources, int drawableRes,
                                             Resources.Theme drawableTheme) {
        textView.setText(textRes);
        // With a null theme, ResourcesCompat resolves the colour and drawable without theme
        // attributes.
        textView.setTextColor(ResourcesCompat.getColor(colorResources, colorRes, colorTheme));
        return ResourcesCompat.getDrawable(drawableResources, drawableRes, drawableTheme);
    }
}
