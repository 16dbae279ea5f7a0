/*
 * Takes the result of capturing or picking media and shows it in the feedback upload list. The
 * preview Uri of the first MediaEntity in the bundle's parcelable list is recorded in the
 * activity's pending upload state with a null result. The same Uri is then written into the
 * UploadMediaAdapter held by the activity's notifier. The list is capped at four items: at the cap
 * the last item is overwritten in place, otherwise a new item is inserted just before the last
 * one.
 */
package app.feedback;

import android.net.Uri;
import android.os.Bundle;

import app.log2.AppUtils;
import app.log2.AddStatus;
import app.publish.MediaUploadState;
import app.logging.EventLogger;
import com.sylato.rmt.settings.feedback.FeedbackActivity;
import com.sylato.rmt.settings.feedback.UploadMediaAdapter;
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * 添加图片获取到图片后显示图片
 */
public final class FeedbackMediaCallback implements AppTakeAndUploadMediaPresent.OnTakeMediaCallback {
  public final FeedbackActivity activity;

  public FeedbackMediaCallback(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceiveValue(Bundle it) {
    ArrayList parcelableArrayList;
    AppTakeAndUploadMediaPresent.MediaEntity entity;
    // A null bundle, a missing list or an empty list all leave entity null, so the callback does
    // nothing.
    if (it != null && (parcelableArrayList = it.getParcelableArrayList("p_media_uri_item_key")) != null) {
      entity = (AppTakeAndUploadMediaPresent.MediaEntity) CollectionsKt.getOrNull(parcelableArrayList, 0);
    } else {
      entity = null;
    }
    if (entity != null) {
      Uri previewFileUri = entity.getPreviewFileUri();
      if (previewFileUri != null) {
        MediaUploadState uploadState = activity.getPendingTasks();
        String takeMediaUri = previewFileUri.toString();
        uploadState.putResult(takeMediaUri, null);
        MediaAdapterHolder notifier = activity.getUploadMediaDataNotifier();
        if (notifier != null) {
          String mediaUri = previewFileUri.toString();
          AddStatus status = AddStatus.Added;
          UploadMediaAdapter adapter = notifier.adapter;
          // max is the index of the last item, floored at 0 when the adapter is empty. For
          // example, three items give 2, so the new item goes in at 2 and the old last item moves
          // to 3.
          int max = Math.max(adapter.getItemCount() - 1, 0);
          int itemCount = adapter.getItemCount();
          AppUtils.log(null,
              EventLogger.concat("notifyRemoveWithMaxLimit addTargetPosition: ", max, " countBeforeAdd: ",
                  itemCount), 1);
          // 已达上限时替换最后一项，否则插入到最后一项之前
          if (itemCount == 4) {
            // At four items index 3 is reused; if no Bundle sits there, nothing is changed or
            // notified.
            Bundle item = CollectionsKt.getOrNull(adapter.getItemList(), max);
            if (item != null) {
              item.putString("s_upload_preview_uri_key", mediaUri);
              item.putString("s_item_state_key", status.name());
              adapter.notifyItemChanged(max);
            }
          } else {
            ArrayList<Bundle> list = adapter.getItemList();
            Bundle item = new Bundle();
            item.putString("s_item_event_receiver_id_key", adapter.receiverId);
            item.putString("s_upload_preview_uri_key", mediaUri);
            item.putString("s_item_state_key", status.name());
            list.add(max, item);
            adapter.notifyItemInserted(max);
          }
        }
      }
    }
  }
}
