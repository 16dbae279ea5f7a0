/*
 * Checks the feedback form and, when both fields hold text, posts a SubmitAction.Submit event to
 * the receiver whose id comes from the feedback view holder. The content field is checked first.
 * Blank content shows the first tip and the contact field is not looked at. Only blank contact
 * info then shows the second tip. The posted bundle holds the action name under the SubmitAction
 * simple name, plus the content and contact texts under their own keys.
 */
package app.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.log2.AppUtils;
import app.stats.SubmitAction;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;
import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.ItemFeedbackSubmitPagerBinding;
import com.sylato.rmt.settings.feedback.FeedbackAdapter;
import app.toast.ToastFactory;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;

/**
 * 提交按钮的点击事件
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {
  public final ItemFeedbackSubmitPagerBinding binding;
  public final Context context;
  public final FeedbackAdapter.FeedbackViewBindingHolder feedbackHolder;

  public FeedbackSubmitClickListener(ItemFeedbackSubmitPagerBinding binding,
                                     Context context,
                                     FeedbackAdapter.FeedbackViewBindingHolder feedbackHolder) {
    this.binding = binding;
    this.context = context;
    this.feedbackHolder = feedbackHolder;
  }

  @Override
  public final void onClick(View it) {
    Editable content = binding.feedbackContent.getText();
    // isBlank treats whitespace-only text as empty, so a content of three spaces is rejected just
    // like null.
    if (content == null || StringsKt.isBlank(content)) {
      ToastFactory.makeText(context, R.string.feedback_input_tip1, Toast.LENGTH_SHORT).show();
    } else {
      Editable contact = binding.feedbackContactInfo.getText();
      if (contact == null || StringsKt.isBlank(contact)) {
        ToastFactory.makeText(context, R.string.feedback_input_tip2, Toast.LENGTH_SHORT).show();
      } else {
        String receiverId = feedbackHolder.getId();
        SubmitAction action = SubmitAction.Submit;
        Bundle params = new Bundle();
        // Both texts are read from the fields again instead of reusing the checked values; a null
        // Editable is stored as a null string.
        Editable contentText = binding.feedbackContent.getText();
        params.putString("s_content_key", contentText == null ? null : contentText.toString());
        Editable contactText = binding.feedbackContactInfo.getText();
        params.putString("s_contract_key", contactText == null ? null : contactText.toString());
        EventReceiver<Object> receiver = EventBus.get(receiverId);
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName(), action.name());
        // putAll merges the content and contact entries into the event bundle next to the action
        // key.
        bundle.putAll(params);
        AppUtils.log(null,
            "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SubmitAction.class).getSimpleName() + " - value: "
                + action.name(), 1);
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId),
            ' ', null, 1, receiver, bundle);
      }
    }
  }
}
