/*
 * Tracks the animation of the old view in an item change, reporting start and end to the item
 * animator for the change's old holder with the flag true.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.sylato.rmt.live.VLiveItemAnimator;

/**
 * 改变动画展示的old view的监听
 */
public class ChangeOldAnimatorListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator viewAnimator;
  public final View view;
  public final VLiveItemAnimator itemAnimator;
  public final VLiveItemAnimator.ChangeInfo changeInfo;

  public ChangeOldAnimatorListener(VLiveItemAnimator itemAnimator,
      VLiveItemAnimator.ChangeInfo changeInfo,
      ViewPropertyAnimator viewAnimator,
      View view) {
    this.itemAnimator = itemAnimator;
    this.changeInfo = changeInfo;
    this.viewAnimator = viewAnimator;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    itemAnimator.dispatchChangeStarting(changeInfo.oldHolder, true);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Clearing the listener first stops the shared ViewPropertyAnimator from invoking it on a
    // later animation of this view.
    viewAnimator.setListener(null);
    // The view is reset to full alpha and zero translation, so whatever next shows it starts from
    // a neutral state.
    view.setAlpha(1);
    view.setTranslationX(0);
    view.setTranslationY(0);
    itemAnimator.dispatchChangeFinished(changeInfo.oldHolder, true);
    // The old holder leaves the pending changes before dispatchFinishedWhenDone runs, so that call
    // no longer counts it.
    itemAnimator.mPendingChanges.remove(changeInfo.oldHolder);
    itemAnimator.dispatchFinishedWhenDone();
  }
}
