/*
 * Click listener that closes the feedback screen by finishing the activity passed in.
 */
package app.feedback;

import android.view.View;

import com.sylato.rmt.settings.feedback.FeedbackActivity;

/**
 * 关闭
 */
public final class FeedbackCloseListener implements View.OnClickListener {
  public final FeedbackActivity activity;

  public FeedbackCloseListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
