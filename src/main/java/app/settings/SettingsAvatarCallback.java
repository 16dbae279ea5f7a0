/*
 * Receives the media picked for a new avatar and starts its upload. It takes the first MediaEntity
 * from the bundle's p_media_uri_item_key list, marks the activity as submitting, shows the
 * uploading dialog, and hands the preview file's path to the activity's media presenter.
 * UploadResultCallback then receives the upload result together with the original preview URI.
 */
package app.settings;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.net.UriKt;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsActivity;
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;
import com.sylato.rmt.utils.LoadingDialogHelper;

import app.log2.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsAvatarCallback implements AppTakeAndUploadMediaPresent.OnTakeMediaCallback {

    public final SettingsActivity activity;

    public SettingsAvatarCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onReceiveValue(Bundle bundle) {
        SettingsActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        AppUtils.log(null, "AddMediaEvidence takeMediaData " + bundle + " ", 1);
        AppTakeAndUploadMediaPresent.MediaEntity mediaEntity = null;
        // A null bundle, a missing or empty list, or an entity without a preview URI each end the
        // method with nothing shown or uploaded.
        ArrayList parcelableArrayList = bundle == null ? null : bundle.getParcelableArrayList("p_media_uri_item_key");
        if (parcelableArrayList != null) {
            mediaEntity = (AppTakeAndUploadMediaPresent.MediaEntity) CollectionsKt.getOrNull(parcelableArrayList, 0);
        }
        if (mediaEntity != null) {
            Uri previewFileUri = mediaEntity.getPreviewFileUri();
            if (previewFileUri != null) {
                AppUtils.log(null, "changeUserAvatar takeMediaUri " + previewFileUri + " ", 1);
                // SettingsSubmitObserver clears this flag and dismisses the dialog once the
                // profile update answers.
                settingsActivity.submitting = true;
                ((LoadingDialogHelper) settingsActivity.loadingDialog.getValue()).show(R.string.settings_avatar_uploading_msg);
                AppTakeAndUploadMediaPresent appTakeAndUploadMediaPresent = settingsActivity.mediaPresent;
                // UriKt.toFile accepts only file scheme URIs and throws IllegalArgumentException
                // otherwise; the resulting path is parsed back into a Uri for startUpload.
                String filePath = UriKt.toFile(previewFileUri).toString();
                Intrinsics.checkNotNullExpressionValue(filePath, "takeMediaUri.toFile().toString()");
                AppUtils.log(null, Intrinsics.stringPlus("onSubmitAccountChange upload filePath:", filePath), 1);
                appTakeAndUploadMediaPresent.startUpload(Uri.parse(filePath), "image", "user", new UploadResultCallback(settingsActivity, previewFileUri));
            }
        }
    }
}
