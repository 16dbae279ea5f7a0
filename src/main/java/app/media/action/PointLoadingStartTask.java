/*
 * Runnable that starts the captured frame animation when run. Because the field is final, a null
 * drawable makes every run a no-op.
 */
package app.media.action;

import android.graphics.drawable.AnimationDrawable;

public final class PointLoadingStartTask implements Runnable {
    public final AnimationDrawable drawable;

    @Override
    public final void run() {
        AnimationDrawable animation = this.drawable;
        if (animation != null) {
            animation.start();
        }
    }

    public PointLoadingStartTask(AnimationDrawable drawable) {
        this.drawable = drawable;
    }
}
