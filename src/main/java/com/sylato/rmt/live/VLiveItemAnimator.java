/*
 * A SimpleItemAnimator for list rows. Each animateXxx call first ends any animation the holder
 * already has. It then sets the holder's starting alpha or translation and queues it.
 * runPendingAnimations starts all removals, then moves, then changes, then additions, all at once
 * with no staggering. endAnimation and endAnimations finish early: queued work is reported
 * finished with its views reset, and running animations are canceled. isRunning and the
 * all-finished report cover queued and running holders alike.
 */
package com.sylato.rmt.live;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import app.live.AddAnimatorListener;
import app.live.ChangeNewAnimatorListener;
import app.live.ChangeOldAnimatorListener;
import app.live.MoveAnimatorListener;
import app.live.RemoveAnimatorListener;

/**
 * Item animator of the live bullet lists: new rows fade in, removed rows fade out, moved rows
 * slide, changed rows cross-fade. Animations queued in animateXxx run in runPendingAnimations; the
 * mPendingXxx lists hold the holders whose animation is running.
 */
public class VLiveItemAnimator extends SimpleItemAnimator {

    /**
     * Durations are in milliseconds. Removals run faster than the other three kinds.
     */
    private static final long ADD_DURATION = 200;
    private static final long REMOVE_DURATION = 120;
    private static final long MOVE_DURATION = 200;
    private static final long CHANGE_DURATION = 200;

    /**
     * The queue lists are filled by the animateXxx calls. runPendingAnimations, endAnimation or
     * endAnimations empties them.
     */
    private final List<RecyclerView.ViewHolder> queuedRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> queuedAdditions = new ArrayList<>();
    private final List<MoveInfo> queuedMoves = new ArrayList<>();
    private final List<ChangeInfo> queuedChanges = new ArrayList<>();

    public final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mPendingMoves = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> mPendingChanges = new ArrayList<>();

    public VLiveItemAnimator() {
        setAddDuration(ADD_DURATION);
        setRemoveDuration(REMOVE_DURATION);
        setMoveDuration(MOVE_DURATION);
        setChangeDuration(CHANGE_DURATION);
    }

    /**
     * fromX and fromY already include any translation the view had when the move was queued.
     */
    private static final class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * When endAnimation finishes one side of a change, that holder field is set to null. The entry
     * is dropped once both sides are null.
     */
    public static final class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public int fromX, fromY, toX, toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                   int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // The queued view is not reset here. It fades from its current alpha when the animation
        // runs.
        endAnimation(holder);
        queuedRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The new row is hidden at once, so it cannot be seen in its final place before the
        // fade-in starts.
        holder.itemView.setAlpha(0);
        queuedAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The translation is read before endAnimation resets it. Example: a view 10 px into an
        // earlier move with fromY 100 now starts from 110, where it is actually drawn.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            // A zero offset has nothing to animate. The move is reported finished at once, and
            // false means no runPendingAnimations call is needed for it.
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            // A negative delta offset puts the view back at its old spot. Example: fromY 110 and
            // toY 50 give deltaY -60 and translationY 60; the view is later animated to 0.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        queuedMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // endAnimation can reset these values, so they are saved first and restored after. The old
        // view then fades from where it was drawn.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts over the old position. Example: fromY 100, toY 140 and no prior
            // translation give translationY -40.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - prevTranslationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - prevTranslationY));
            newHolder.itemView.setAlpha(0);
        }
        queuedChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : queuedRemovals) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            mPendingRemovals.add(holder);
            animation.setDuration(getRemoveDuration()).alpha(0)
                    .setListener(new RemoveAnimatorListener(this, holder, animation, view)).start();
        }
        queuedRemovals.clear();
        for (MoveInfo move : queuedMoves) {
            View view = move.holder.itemView;
            int deltaX = move.toX - move.fromX;
            int deltaY = move.toY - move.fromY;
            // View.animate() returns the same animator for a view each time. So these translation
            // targets, and the duration and listener set below, belong to one animation.
            if (deltaX != 0) {
                view.animate().translationX(0);
            }
            if (deltaY != 0) {
                view.animate().translationY(0);
            }
            ViewPropertyAnimator animation = view.animate();
            mPendingMoves.add(move.holder);
            animation.setDuration(getMoveDuration())
                    .setListener(new MoveAnimatorListener(this, move.holder, deltaX, view, deltaY, animation)).start();
        }
        queuedMoves.clear();
        for (ChangeInfo change : queuedChanges) {
            View oldView = change.oldHolder == null ? null : change.oldHolder.itemView;
            View newView = change.newHolder == null ? null : change.newHolder.itemView;
            if (oldView != null) {
                ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(getChangeDuration());
                mPendingChanges.add(change.oldHolder);
                // The old view slides by the move offset and fades out, while the new one slides
                // to 0 and fades in, which gives a cross-fade.
                oldAnimation.translationX(change.toX - change.fromX);
                oldAnimation.translationY(change.toY - change.fromY);
                oldAnimation.alpha(0).setListener(new ChangeOldAnimatorListener(this, change, oldAnimation, oldView)).start();
            }
            if (newView != null) {
                ViewPropertyAnimator newAnimation = newView.animate();
                mPendingChanges.add(change.newHolder);
                newAnimation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                        .setListener(new ChangeNewAnimatorListener(this, change, newAnimation, newView)).start();
            }
        }
        queuedChanges.clear();
        // Additions start last, in the same pass as the others.
        for (RecyclerView.ViewHolder holder : queuedAdditions) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            mPendingAdditions.add(holder);
            animation.alpha(1).setDuration(getAddDuration())
                    .setListener(new AddAnimatorListener(this, holder, view, animation)).start();
        }
        queuedAdditions.clear();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        View view = item.itemView;
        view.animate().cancel();
        // The loops run backwards so that removing index i leaves the entries still to be visited
        // at the same index.
        for (int i = queuedMoves.size() - 1; i >= 0; i--) {
            if (queuedMoves.get(i).holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(item);
                queuedMoves.remove(i);
            }
        }
        for (int i = queuedChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = queuedChanges.get(i);
            if (change.oldHolder == item || change.newHolder == item) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setTranslationY(0);
                // The second argument is true when the finished holder is the old one.
                dispatchChangeFinished(item, change.oldHolder == item);
                if (change.oldHolder == item) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                if (change.oldHolder == null && change.newHolder == null) {
                    queuedChanges.remove(i);
                }
            }
        }
        if (queuedRemovals.remove(item)) {
            view.setAlpha(1);
            dispatchRemoveFinished(item);
        }
        if (queuedAdditions.remove(item)) {
            view.setAlpha(1);
            dispatchAddFinished(item);
        }
        // Reports all animations finished only when nothing is queued or running.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Queued holders count as running too, so RecyclerView waits for work that has not started
        // yet.
        return !queuedRemovals.isEmpty() || !queuedAdditions.isEmpty() || !queuedMoves.isEmpty()
                || !queuedChanges.isEmpty() || !mPendingAdditions.isEmpty() || !mPendingRemovals.isEmpty()
                || !mPendingMoves.isEmpty() || !mPendingChanges.isEmpty();
    }

    /**
     * Tells the RecyclerView that all animations ended once nothing is queued or running.
     */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Queued moves, removals, additions and changes are reported finished without animating.
        // Running animations are then canceled.
        for (int i = queuedMoves.size() - 1; i >= 0; i--) {
            MoveInfo move = queuedMoves.get(i);
            move.holder.itemView.setTranslationX(0);
            move.holder.itemView.setTranslationY(0);
            dispatchMoveFinished(move.holder);
        }
        queuedMoves.clear();
        for (RecyclerView.ViewHolder holder : queuedRemovals) {
            dispatchRemoveFinished(holder);
        }
        queuedRemovals.clear();
        for (RecyclerView.ViewHolder holder : queuedAdditions) {
            holder.itemView.setAlpha(1);
            dispatchAddFinished(holder);
        }
        queuedAdditions.clear();
        for (ChangeInfo change : queuedChanges) {
            if (change.oldHolder != null) {
                change.oldHolder.itemView.setAlpha(1);
                dispatchChangeFinished(change.oldHolder, true);
            }
            if (change.newHolder != null) {
                change.newHolder.itemView.setAlpha(1);
                dispatchChangeFinished(change.newHolder, false);
            }
        }
        queuedChanges.clear();
        cancelAll(mPendingRemovals);
        cancelAll(mPendingMoves);
        cancelAll(mPendingAdditions);
        cancelAll(mPendingChanges);
        // Unlike dispatchFinishedWhenDone, this reports the end without checking isRunning.
        dispatchAnimationsFinished();
    }

    private void cancelAll(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            // The size is checked again on each step, so get(i) stays in range if the list shrinks
            // while the loop runs.
            if (i < holders.size()) {
                holders.get(i).itemView.animate().cancel();
            }
        }
    }
}
