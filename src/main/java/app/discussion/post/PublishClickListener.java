/*
 * Turns a tap on the publish post button into a POST_LIST_PUBLISH_POST_BTN_CLICK event, posted on
 * the bus keyed by the pager fragment's identity. The posted Bundle holds the event name under the
 * PostClickEvent simple class name, plus a copy of every fragment argument.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.discussion.DiscussionPostPagerFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 发布帖子按钮点击
 */
public final class PublishClickListener implements View.OnClickListener {

    public final DiscussionPostPagerFragment fragment;

    @Override
    public final void onClick(View v) {
        DiscussionPostPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String key = fragment.getIdentityValue();
        PostClickEvent postEvent = PostClickEvent.POST_LIST_PUBLISH_POST_BTN_CLICK;
        Bundle params = fragment.getArguments();
        app.event.EventReceiver<Object> extensionBus = common.bus.EventBus.get(key);
        Bundle params1 = new Bundle();
        // The event name goes in first, so an argument stored under the same key would overwrite
        // it during putAll.
        params1.putString(Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), postEvent.name());
        if (params != null) {
            params1.putAll(params);
        }
        app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(PostClickEvent.class,
                app.logging.EventLogger.newBuilder("ViewEventExtension -> postEvent key: "), " - value: ", postEvent, null, 1,
                "ViewEventExtension -> to receiverUi identity ", key), ' ', null, 1, extensionBus, params1);
    }

    public PublishClickListener(DiscussionPostPagerFragment fragment) {
        this.fragment = fragment;
    }
}
