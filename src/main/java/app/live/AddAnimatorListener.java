/*
 * Listens to one item view's add animation and reports each stage to the item animator. Start
 * dispatches add-starting. Cancel restores full alpha. End detaches the listener, dispatches
 * add-finished and removes the holder from the animator's pending additions.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.live.VLiveItemAnimator;

public class AddAnimatorListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator viewAnimator;
  public final View view;
  public final VLiveItemAnimator itemAnimator;
  public final RecyclerView.ViewHolder holder;

  public AddAnimatorListener(VLiveItemAnimator itemAnimator,
      RecyclerView.ViewHolder holder,
      View view,
      ViewPropertyAnimator viewAnimator) {
    this.itemAnimator = itemAnimator;
    this.holder = holder;
    this.view = view;
    this.viewAnimator = viewAnimator;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    itemAnimator.dispatchAddStarting(holder);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Android also calls onAnimationEnd after a cancel, so this only restores alpha and the finish
    // work in onAnimationEnd still runs once.
    view.setAlpha(1);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Detaching first keeps a reused ViewPropertyAnimator from calling this listener again on the
    // view's next animation.
    viewAnimator.setListener(null);
    itemAnimator.dispatchAddFinished(holder);
    // The holder is removed before dispatchFinishedWhenDone, so that call sees the pending
    // additions without this holder.
    itemAnimator.mPendingAdditions.remove(holder);
    itemAnimator.dispatchFinishedWhenDone();
  }
}
