package app.imageevent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cache.ImageFileLoader;
import app.cache.SaveImageTask;

import com.rentarex.permission.PermissionChecker;
import com.rentarex.permission.PermissionOptions;

import com.sylato.rmt.databinding.ActivityPreviewBinding;
import com.sylato.rmt.preview.PreviewImageActivity;
import com.sylato.rmt.repository.ThumbnailPicModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final PreviewImageActivity activity;

    public DownloadClickListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreviewImageActivity activity = this.activity;
        PreviewImageActivity.Companion companion = PreviewImageActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = null;
        List<Bundle> list = activity.getThumbnailParams();
        if (list != null) {
            ActivityPreviewBinding activityPreviewBinding = activity.mBinding;
            if (activityPreviewBinding != null) {
                bundle = list.get(activityPreviewBinding.vpPreview.getCurrentItem());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        if (bundle != null) {
            ThumbnailPicModel thumbnailPicModel = (ThumbnailPicModel) bundle.getParcelable("p_item_key");
            if (thumbnailPicModel != null) {
                String url = thumbnailPicModel.getUrl();
                if (url != null) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    ImageFileLoader imageFileLoader = new ImageFileLoader(applicationContext);
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(url, "url");
                    PermissionChecker.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionOptions(), new SaveImageTask(imageFileLoader, url, activity));
                }
            }
        }
    }
}
