/*
 * Handles a tap on one picture of a post's image grid. It posts a POST_ITEM_IMAGE_CLICK event to
 * the event bus keyed by the grid adapter's identity. The event data carries a copy of the grid's
 * thumbnail pics and the tapped position.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.discussion.DiscussionPostViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 帖子图片 Click Listener
 */
public final class PostImageClickListener implements View.OnClickListener {

    public final DiscussionPostViewHolder.PicGridAdapter holder;
    /**
     * Index of the tapped picture within holder.pics, fixed when the listener is built for that
     * grid cell.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        DiscussionPostViewHolder.PicGridAdapter holder = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        String key = holder.identity;
        PostClickEvent postEvent = PostClickEvent.POST_ITEM_IMAGE_CLICK;
        Bundle bundle = new Bundle();
        // The list is copied into a new ArrayList, so later changes to holder.pics do not alter
        // the data handed to the event.
        bundle.putParcelableArrayList("pa_post_thumbnail_pics", new ArrayList<>(holder.pics));
        bundle.putInt("i_post_pic_position", position);
        app.event.EventReceiver<Object> extensionBus = common.bus.EventBus.get(key);
        Bundle params = new Bundle();
        // The params instance is passed both to fillEventBundle, together with the picture bundle,
        // and to the final post call. Whatever the helpers put into it is what the bus receives.
        app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(PostClickEvent.class,
                app.logging.EventLogger.fillEventBundle(postEvent, params, Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), bundle,
                        "ViewEventExtension -> postEvent key: "), " - value: ", postEvent, null, 1,
                "ViewEventExtension -> to receiverUi identity ", key), ' ', null, 1, extensionBus, params);
    }

    public PostImageClickListener(DiscussionPostViewHolder.PicGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
