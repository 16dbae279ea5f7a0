/*
 * Paces bullet comments into a RecyclerView. pushBullets first flushes what is still queued, then
 * filters and queues the new batch and inserts all but a few of them at once. After that it either
 * starts an RxJava interval whose BulletTickConsumer adds one queued bullet per tick, or, once the
 * user has touched the list, inserts the rest immediately and reports their count.
 * BulletTickConsumer takes the same lock, so a tick cannot interleave with a push. Insert
 * direction follows the LinearLayoutManager's stackFromEnd setting.
 */
package app.live;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.live.LiveBulletScreenAdapter;
import com.sylato.rmt.live.LiveBulletScreenViewHolder;
import com.sylato.rmt.live.VLiveLinearSmoothScroller;
import com.sylato.rmt.ui.common.GoToOverListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveBulletEmitter {
    /**
     * Optional. It is called only when auto-scroll is off, with the number of bullets inserted in
     * one go.
     */
    public @Nullable
    BulletCountListener countListener;
    /**
     * Handle of the running emit interval; null while no timer is active.
     */
    public Disposable timerDisposable;
    /**
     * Overwritten by each pushBullets call. scheduleEmit uses it to spread the queued bullets over
     * roughly maxCount - 1 seconds.
     */
    public int maxCount = 10;
    /**
     * Initial delay before the first tick. It starts at 600 ms and is raised to 1200 ms, never
     * lowered again, after the first bulk insert.
     */
    public int delayMillis = 600;
    /**
     * True until the user touches the list; only resumeAutoScroll sets it back.
     */
    public final AtomicBoolean autoScroll;
    public final GoToOverListener scrollListener;
    /**
     * Bullets waiting to be shown. release sets it to null, and isPendingEmpty accepts that.
     */
    public ConcurrentLinkedQueue<LiveBulletScreenViewHolder.BulletItem> pendingBullets;
    public LiveBulletScreenAdapter adapter;
    public RecyclerView recyclerView;
    public final Object lock = new Object();
    /**
     * Tags of bullets to skip. Each stored tag drops one matching bullet in addBullets.
     */
    public final ConcurrentLinkedQueue<String> filteredIds = new ConcurrentLinkedQueue<>();

    public interface BulletCountListener {
        void onPendingCountChanged(int count);
    }

    /**
     * Auto-scroll starts on. A touch interceptor and a GoToOverListener are attached to the list
     * here.
     */
    public LiveBulletEmitter(@NonNull LiveBulletScreenAdapter liveBulletScreenAdapter, @NonNull RecyclerView recyclerView, @NonNull String filterId) {
        this.pendingBullets = new ConcurrentLinkedQueue<>();
        this.autoScroll = new AtomicBoolean(true);
        this.adapter = liveBulletScreenAdapter;
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean z) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView2, @NonNull MotionEvent motionEvent) {
                // The first touch stops auto-scroll and the timer and appends every queued bullet
                // at once. Returning false leaves the gesture to the RecyclerView itself.
                LiveBulletEmitter.this.autoScroll.set(false);
                LiveBulletEmitter.this.cancelTimer();
                if (!LiveBulletEmitter.this.isPendingEmpty()) {
                    LiveBulletEmitter.this.adapter.appendAll(LiveBulletEmitter.this.pendingBullets);
                    LiveBulletEmitter.this.pendingBullets.clear();
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView2, @NonNull MotionEvent motionEvent) {
            }
        });
        this.scrollListener = new GoToOverListener();
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    public final void addBullets(@NonNull ArrayList<LiveBulletScreenViewHolder.BulletItem> arrayList) {
        Iterator<LiveBulletScreenViewHolder.BulletItem> it = arrayList.iterator();
        while (it.hasNext()) {
            LiveBulletScreenViewHolder.BulletItem next = it.next();
            // remove succeeds only while the tag is stored, so a second bullet with the same tag
            // is queued normally.
            if (this.filteredIds.remove(next.tag)) {
                new StringBuilder("LiveBulletEmitter addBulletsData filter : ").append((Object) next.text).toString();
            } else {
                this.pendingBullets.add(next);
            }
        }
    }

    @Nullable
    public Context getContext() {
        ViewGroup recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        return recyclerView.getContext();
    }

    /**
     * Also true after release, when the queue reference is null.
     */
    public boolean isPendingEmpty() {
        return this.pendingBullets == null || this.pendingBullets.isEmpty();
    }

    public boolean isStackFromEnd() {
        // Needs a live recyclerView; release sets it to null. Layout managers that are not linear
        // count as not stacking from the end.
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        return (layoutManager instanceof LinearLayoutManager) && ((LinearLayoutManager) layoutManager).getStackFromEnd();
    }

    public void resumeAutoScroll() {
        this.autoScroll.set(true);
    }

    /**
     * Stops the timer and drops the adapter, list and queue references. countListener and the
     * listeners attached to the list are left as they are.
     */
    public void release() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
            this.timerDisposable = null;
        }
        this.adapter = null;
        this.recyclerView = null;
        if (this.pendingBullets != null) {
            this.pendingBullets.clear();
            this.pendingBullets = null;
        }
    }

    public final void scheduleEmit() {
        if (isPendingEmpty()) {
            return;
        }
        try {
            // Example with maxCount 10: 30 pending gives 9000 / 30 = 300 ms, raised to 600; 12
            // pending gives 750 ms, kept; 5 pending gives 1800 ms, lowered to 1000. The size is
            // non-zero here because isPendingEmpty returned false.
            int max = (int) (((this.maxCount - 1) * 1000.0f) / this.pendingBullets.size());

            // interval between emitted bullets, clamped to 600..1000 ms
            int min = Math.min(Math.max(max, 600), 1000);
            // Ticks are observed on the main thread, and onBackpressureDrop discards ticks the
            // main thread has not yet taken. The new handle replaces timerDisposable, so any
            // earlier timer must be cancelled first, as pushBullets does.
            this.timerDisposable = Flowable.interval((long) this.delayMillis, (long) min, TimeUnit.MILLISECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BulletTickConsumer(this));
        } catch (Exception ignored) {
        }
    }

    public void pushBullets(@NonNull ArrayList<LiveBulletScreenViewHolder.BulletItem> arrayList, int max_container_items_count) {
        synchronized (this.lock) {
            this.maxCount = max_container_items_count;
            int reserveSize = 0;
            // Stopping the old timer and appending its unshown bullets means the new batch starts
            // with an empty queue and no timer.
            cancelTimer();
            if (!isPendingEmpty()) {
                this.adapter.appendAll(this.pendingBullets);
                this.pendingBullets.clear();
            }
            addBullets(arrayList);

            int size = this.pendingBullets.size();
            // With stackFromEnd, the last 5 queued bullets are left for the timer and the rest are
            // inserted now. Otherwise reserveSize stays 0, the whole batch is inserted and
            // scheduleEmit finds nothing to do. Example: 12 new bullets with stackFromEnd insert 7
            // now and keep 5.
            if (isStackFromEnd()) {
                reserveSize = 5;
            }
            if (size > reserveSize) {
                for (int i2 = 0; i2 < size - reserveSize; i2++) {
                    LiveBulletScreenViewHolder.BulletItem poll = this.pendingBullets.poll();
                    if (poll != null) {
                        if (isStackFromEnd()) {
                            this.adapter.append(poll);
                        } else {
                            this.adapter.items.add(0, new LiveBulletScreenViewHolder.BulletItem(poll));
                            this.adapter.notifyItemInserted(0);
                            this.adapter.notifyItemChanged(1);
                        }
                    }
                }
                // Jumps to the top first. For stackFromEnd lists it then smooth-scrolls to the
                // last item with VLiveLinearSmoothScroller.
                this.recyclerView.scrollToPosition(0);
                if (isStackFromEnd()) {
                    RecyclerView recyclerView = this.recyclerView;
                    int itemCount = this.adapter.getItemCount() - 1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        VLiveLinearSmoothScroller vLiveLinearSmoothScroller = new VLiveLinearSmoothScroller(recyclerView.getContext());
                        vLiveLinearSmoothScroller.setTargetPosition(itemCount);
                        layoutManager.startSmoothScroll(vLiveLinearSmoothScroller);
                    } else {
                        recyclerView.smoothScrollToPosition(itemCount);
                    }
                }
                // Any later timer waits 1200 ms before its first tick, so the queued bullets
                // follow after the bulk insert.
                this.delayMillis = 1200;
            }
            // With auto-scroll off, nothing is timed. The listener receives the remaining count,
            // and the rest is inserted at the end that matches the layout direction.
            if (this.autoScroll.get()) {
                scheduleEmit();
            } else {
                if (this.countListener != null) {
                    this.countListener.onPendingCountChanged(this.pendingBullets.size());
                }
                if (isStackFromEnd()) {
                    this.adapter.appendAll(this.pendingBullets);
                } else {
                    this.adapter.prependAll(this.pendingBullets);
                }
                this.pendingBullets.clear();
            }
        }
    }

    /**
     * Does nothing when no timer is set, so it can be called repeatedly.
     */
    public final void cancelTimer() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
            this.timerDisposable = null;
        }
    }
}
