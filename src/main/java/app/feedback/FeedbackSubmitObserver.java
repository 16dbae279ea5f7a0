/*
 * Observes the feedback submit result, casts it to a Bundle and passes it to
 * BundleUtils.handleResult. That call gets a SaveContractAction built from the receiver id and
 * activity, an ApiFailHandler on the activity and an EmptyUnitAction.
 */
package app.feedback;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.extension.view.core.bundle.BundleUtils;
import com.sylato.rmt.settings.feedback.FeedbackActivity;

/**
 * 处理反馈提交结果
 */
public final class FeedbackSubmitObserver implements Observer {
  public final String receiverId;
  public final FeedbackActivity activity;

  public FeedbackSubmitObserver(String receiverId, FeedbackActivity activity) {
    this.receiverId = receiverId;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    Bundle submitResultData = (Bundle) it;
    BundleUtils.handleResult(submitResultData, new SaveContractAction(receiverId, activity),
        new ApiFailHandler(activity), new EmptyUnitAction());
  }
}
