/*
 * Reports one item view's remove animation to the item animator. Start dispatches remove-starting.
 * End detaches the listener, restores full alpha, dispatches remove-finished and removes the
 * holder from the pending removals.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.live.VLiveItemAnimator;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator viewAnimator;
  public final View view;
  public final VLiveItemAnimator itemAnimator;
  public final RecyclerView.ViewHolder holder;

  public RemoveAnimatorListener(VLiveItemAnimator itemAnimator,
      RecyclerView.ViewHolder holder,
      ViewPropertyAnimator viewAnimator,
      View view) {
    this.itemAnimator = itemAnimator;
    this.holder = holder;
    this.viewAnimator = viewAnimator;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    itemAnimator.dispatchRemoveStarting(holder);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    viewAnimator.setListener(null);
    // Alpha is restored on end, which also runs after a cancel, so a recycled view is not left
    // faded.
    view.setAlpha(1);
    itemAnimator.dispatchRemoveFinished(holder);
    itemAnimator.mPendingRemovals.remove(holder);
    itemAnimator.dispatchFinishedWhenDone();
  }
}
