/*
 * Handles one emitter interval tick on the main thread, holding the emitter's lock. Each tick
 * moves at most one pending bullet into the list. When the queue is empty it cancels the timer, so
 * emission stops until a new schedule starts.
 */
package app.live;

import io.reactivex.functions.Consumer;
import android.os.Looper;

import com.sylato.rmt.live.LiveBulletScreenAdapter;
import com.sylato.rmt.live.LiveBulletScreenViewHolder;

public final class BulletTickConsumer implements Consumer<Object> {
    public final LiveBulletEmitter emitter;

    @Override
    public final void accept(Object obj) {
        LiveBulletEmitter emitter = this.emitter;
        synchronized (emitter.lock) {
            try {
                Looper.myLooper();
                Looper.getMainLooper();
                LiveBulletScreenViewHolder.BulletItem poll = emitter.pendingBullets.poll();
                if (poll == null) {
                    emitter.cancelTimer();
                } else if (emitter.isStackFromEnd()) {
                    emitter.adapter.append(poll);
                    emitter.recyclerView.scrollToPosition(emitter.adapter.getItemCount() - 1);
                } else {
                    LiveBulletScreenAdapter adapter = emitter.adapter;
                    adapter.items.add(0, new LiveBulletScreenViewHolder.BulletItem(poll));
                    adapter.notifyItemInserted(0);
                    // The former first row, now at index 1, is rebound along with the insertion.
                    adapter.notifyItemChanged(1);
                    emitter.recyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BulletTickConsumer(LiveBulletEmitter liveBulletEmitter) {
        this.emitter = liveBulletEmitter;
    }
}
