/*
 * Tracks the animation of the new view in an item change, reporting start and end to the item
 * animator for the change's new holder with the flag false.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.sylato.rmt.live.VLiveItemAnimator;

/**
 * 改变动画展示的new view的监听
 */
public class ChangeNewAnimatorListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator viewAnimator;
  public final View view;
  public final VLiveItemAnimator itemAnimator;
  public final VLiveItemAnimator.ChangeInfo changeInfo;

  public ChangeNewAnimatorListener(VLiveItemAnimator itemAnimator,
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
    itemAnimator.dispatchChangeStarting(changeInfo.newHolder, false);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Clearing the listener first stops the shared ViewPropertyAnimator from invoking it on a
    // later animation of this view.
    viewAnimator.setListener(null);
    // Alpha and both translations go back to neutral, so a recycled view shows no leftover fade or
    // offset.
    view.setAlpha(1);
    view.setTranslationX(0);
    view.setTranslationY(0);
    itemAnimator.dispatchChangeFinished(changeInfo.newHolder, false);
    // This runs before dispatchFinishedWhenDone, so that call sees the pending changes without
    // this holder.
    itemAnimator.mPendingChanges.remove(changeInfo.newHolder);
    itemAnimator.dispatchFinishedWhenDone();
  }
}
