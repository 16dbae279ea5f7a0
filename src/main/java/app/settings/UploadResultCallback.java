/*
 * Receives the media upload result for a new avatar. When the bundle holds the uploaded URL, it
 * sends it to the view model's updateUserInfo and observes the answer with SettingsSubmitObserver,
 * using an AvatarUrlUpdateAction built from the local preview URI as the success step. Without a
 * URL it logs the failure and shows the failure toast.
 */
package app.settings;

import android.net.Uri;
import android.os.Bundle;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsActivity;

import app.log2.AppUtils;
import c.q.a.upload.media.MediaUploader;
import kotlin.jvm.internal.Intrinsics;

public final class UploadResultCallback implements MediaUploader.UploadCallback {

    public final SettingsActivity activity;
    public final Uri takeMediaUri;

    public UploadResultCallback(SettingsActivity settingsActivity, Uri uri) {
        this.activity = settingsActivity;
        this.takeMediaUri = uri;
    }

    @Override
    public final void onReceiveValue(Bundle bundle) {
        SettingsActivity settingsActivity = this.activity;
        Uri uri = this.takeMediaUri;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$takeMediaUri");
        // A null bundle or a missing s_upload_media_url_result_key counts as a failed upload.
        String string = bundle == null ? null : bundle.getString("s_upload_media_url_result_key");
        if (string != null) {
            AppUtils.log(null, Intrinsics.stringPlus("submitAccountChange upload netUrl:", string), 1);
            AvatarUrlUpdateAction onSuccess = new AvatarUrlUpdateAction(settingsActivity, uri);
            AccountNameUpdateAction params = new AccountNameUpdateAction(string);
            // The activity is the lifecycle owner, so updates stop once it is destroyed.
            settingsActivity.getViewModel().updateUserInfo(params).observe(settingsActivity, new SettingsSubmitObserver(settingsActivity, onSuccess, null));
            return;
        }
        AppUtils.log(null, "submitAccountChange upload filePath is error!!", 1);
        AppUtils.showToast(settingsActivity, settingsActivity.getString(R.string.settings_submit_fail), 0);
    }
}
