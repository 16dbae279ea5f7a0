/*
 * Reports one item view's move animation to the item animator. A cancel undoes only the
 * translations the move used. End detaches the listener, dispatches move-finished and removes the
 * holder from the pending moves.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.live.VLiveItemAnimator;

public class MoveAnimatorListener extends AnimatorListenerAdapter {

  public final ViewPropertyAnimator viewAnimator;
  public final int deltaY;
  public final View view;
  public final int deltaX;
  public final VLiveItemAnimator itemAnimator;
  public final RecyclerView.ViewHolder holder;

  public MoveAnimatorListener(VLiveItemAnimator itemAnimator,
      RecyclerView.ViewHolder holder,
      int deltaX,
      View view,
      int deltaY,
      ViewPropertyAnimator viewAnimator) {
    this.itemAnimator = itemAnimator;
    this.holder = holder;
    this.deltaX = deltaX;
    this.view = view;
    this.deltaY = deltaY;
    this.viewAnimator = viewAnimator;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    itemAnimator.dispatchMoveStarting(holder);
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    // Only axes with a nonzero delta were translated; for example, deltaX 0 and deltaY 40 reset
    // translationY alone.
    if (deltaX != 0) {
      view.setTranslationX(0);
    }
    if (deltaY != 0) {
      view.setTranslationY(0);
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    viewAnimator.setListener(null);
    itemAnimator.dispatchMoveFinished(holder);
    // The holder is removed before dispatchFinishedWhenDone, so that call no longer counts it.
    itemAnimator.mPendingMoves.remove(holder);
    itemAnimator.dispatchFinishedWhenDone();
  }
}
