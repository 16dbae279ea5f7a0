// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves: only the members the app uses.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/** The receiver the push service calls back, through the broadcasts of {@link PushConstants}. */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE);
        String content = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT);
        String custom = intent.getStringExtra(PushConstants.EXTRA_EXTRA);
        if (PushConstants.ACTION_RECEIVE.equals(action)
                && PushConstants.METHOD_BIND.equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))) {
            // This stub passes null for userId and requestId, unlike the Baidu SDK, which reports
            // them with the channel id. Only the four broadcasts matched here reach a callback, so
            // onUnbind and the tag callbacks are never called.
            onBind(context, intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0), intent.getStringExtra(PushConstants.EXTRA_APP_ID),
                    null, intent.getStringExtra(PushConstants.EXTRA_CHANNEL_ID), null);
        } else if (PushConstants.ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, title, content, custom);
        } else if (PushConstants.ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, title, content, custom);
        } else if (PushConstants.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING), custom);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);
}
