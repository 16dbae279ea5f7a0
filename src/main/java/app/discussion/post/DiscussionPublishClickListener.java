/*
 * On a click of the publish button, posts POST_LIST_PUBLISH_POST_BTN_CLICK to the UI receiver
 * registered under the post list fragment's identity, attaching the detail fragment's arguments.
 * Nothing is posted while the post list fragment or its identity is missing. The event key is
 * PostClickEvent's simple class name and the value is the constant's name, the same pattern the
 * post item listeners use.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import app.logging.EventLogger;
import app.event.EventReceiver;
import common.bus.EventBus;

import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.discussion.DiscussionDetailFragment;

public final class DiscussionPublishClickListener implements View.OnClickListener {
    public final DiscussionDetailFragment fragment;

    public DiscussionPublishClickListener(DiscussionDetailFragment discussionDetailFragment) {
        this.fragment = discussionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionDetailFragment discussionDetailFragment = this.fragment;
        DiscussionDetailFragment.Companion companion = DiscussionDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discussionDetailFragment, "this$0");
        BaseFragment baseFragment = discussionDetailFragment.postListFragment;
        if (baseFragment != null) {
            String identityValue = baseFragment.getIdentityValue();
            if (identityValue != null) {
                PostClickEvent postClickEvent = PostClickEvent.POST_LIST_PUBLISH_POST_BTN_CLICK;
                // Arguments may be null, and then only the event key is sent. They are merged
                // after the key, so an argument with the same key would replace the event value.
                Bundle arguments = discussionDetailFragment.getArguments();
                EventReceiver<Object> eventReceiverUi = EventBus.getReceiverUi(identityValue);
                Bundle bundle = new Bundle();
                bundle.putString(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), postClickEvent.name());
                if (arguments != null) {
                    bundle.putAll(arguments);
                }
                // The log text is built from the event class, its value and the identity, and
                // bundle is the payload handed to eventReceiverUi.
                EventLogger.appendLogAndPost(EventLogger.logPostEvent(PostClickEvent.class, new StringBuilder().append("ViewEventExtension -> postEvent key: "), " - value: ", postClickEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", identityValue), ' ', null, 1, eventReceiverUi, bundle);
            }
        }
    }
}
