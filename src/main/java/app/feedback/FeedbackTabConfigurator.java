/*
 * Shared strategy that titles the feedback pager's tabs: position 0 gets the submit tab text, and
 * every other position, such as 1, gets the reply tab text.
 */
package app.feedback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.szpmc.rmt.R;

/**
 * 反馈页面的tab
 */
public final class FeedbackTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
  public static final FeedbackTabConfigurator INSTANCE = new FeedbackTabConfigurator();

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    if (position == 0) {
      tab.setText(R.string.feedback_submit_tab_text);
    } else {
      tab.setText(R.string.feedback_reply_tab_text);
    }
  }
}
