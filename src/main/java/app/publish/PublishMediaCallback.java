/*
 * Receives the result of taking or picking media for a post and merges it into the editor. Each
 * new compressed media URI is registered with the activity's media manager, and the activity
 * updates its state for that path. The accepted entities are then stored on the last adapter item
 * under "pal_image_tag_info_models", and the list is redrawn. The media manager is the same one
 * the back handler counts when it decides whether to prompt.
 */
package app.publish;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.databinding.ActivityPublishPostBinding;
import com.sylato.rmt.publish.PublishPostActivity;
import com.sylato.rmt.publish.adapter.PublishPostAdapter;
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import java.util.ArrayList;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PublishMediaCallback implements AppTakeAndUploadMediaPresent.OnTakeMediaCallback {

    public final PublishPostActivity activity;

    public PublishMediaCallback(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Bundle takeMediaData) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppUtils.log(null, "AddMediaEvidence takeMediaData " + takeMediaData + ' ', 1);
        // A null bundle or a missing "p_media_uri_item_key" entry gives null, and the method then
        // does nothing.
        ArrayList parcelableArrayList = takeMediaData == null ? null : takeMediaData.getParcelableArrayList("p_media_uri_item_key");
        if (parcelableArrayList != null) {
            // Collects only the entities accepted in this delivery, not those registered earlier.
            ArrayList arrayList = new ArrayList();
            // Skips any entry with no compressed uri or one already registered, and keeps
            // processing later entries.
            for (AppTakeAndUploadMediaPresent.MediaEntity mediaEntity : (ArrayList<AppTakeAndUploadMediaPresent.MediaEntity>) parcelableArrayList) {
                Uri compressFileUri;
                if (mediaEntity == null || (compressFileUri = mediaEntity.getCompressFileUri()) == null) {
                    continue;
                } else if (activity.getMediaManager().containsMediaPath(compressFileUri.toString())) {
                    continue;
                } else {
                    // Registering before the next iteration is what lets a repeat of the same URI
                    // later in this loop be caught by the check above.
                    activity.getMediaManager().putResult(compressFileUri.toString(), null);
                    AppUtils.log(null, Intrinsics.stringPlus("mSubmitContentUri_compressFileUri ", mediaEntity.getCompressFileUri()), 1);
                    arrayList.add(mediaEntity);
                    String path = compressFileUri.toString();
                    Intrinsics.checkNotNullExpressionValue(path, "compressFileUri.toString()");
                    activity.updateStateForPath(path);
                }
            }
            Integer num;
            ActivityPublishPostBinding activityPublishPostBinding = activity.binding;
            if (activityPublishPostBinding != null) {
                RecyclerView.Adapter adapter = activityPublishPostBinding.recyclerView.getAdapter();
                // Only a PublishPostAdapter is updated; any other adapter, or none, returns with
                // the media already registered.
                if (adapter != null && (adapter instanceof PublishPostAdapter)) {
                    ArrayList<Bundle> arrayList2 = ((PublishPostAdapter) adapter).items;
                    if (arrayList2 == null) {
                        num = null;
                    } else {
                        num = Integer.valueOf(arrayList2.size());
                    }
                    // The list is placed on the bundle of the last item (index size − 1); with 3
                    // items it goes on index 2. An empty accepted list, for example when every
                    // entry was a duplicate, still replaces the earlier value.
                    arrayList2.get(num.intValue() - 1).putParcelableArrayList("pal_image_tag_info_models", arrayList);
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // A null binding makes the Kotlin runtime throw UninitializedPropertyAccessException
            // for mBinding. The throw null below it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
