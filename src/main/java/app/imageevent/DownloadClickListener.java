package app.imageevent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cache.ImageFileLoader;
import app.cache.SaveImageTask;

import com.sylato.rmt.databinding.ActivityPreviewBinding;
import com.sylato.rmt.preview.PreviewImageActivity;
import com.sylato.rmt.repository.ThumbnailPicModel;

import java.util.List;

import k.w.c.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final PreviewImageActivity activity;

    public DownloadClickListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreviewImageActivity activity = this.activity;
        PreviewImageActivity.Companion companion = PreviewImageActivity.companion;
        Intrinsics.e(activity, "this$0");
        Bundle bundle = null;
        List<Bundle> list = activity.thumbnailParams;
        if (list != null) {
            ActivityPreviewBinding activityPreviewBinding = activity.binding;
            if (activityPreviewBinding != null) {
                bundle = list.get(activityPreviewBinding.viewPager.getCurrentItem());
            } else {
                Intrinsics.m("mBinding");
                throw null;
            }
        }
        if (bundle != null) {
            ThumbnailPicModel thumbnailPicModel = (ThumbnailPicModel) bundle.getParcelable("p_item_key");
            if (thumbnailPicModel != null) {
                String url = thumbnailPicModel.getUrl();
                if (url != null) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.d(applicationContext, "applicationContext");
                    ImageFileLoader imageFileLoader = new ImageFileLoader(applicationContext);
                    Intrinsics.e(activity, "activity");
                    Intrinsics.e(url, "url");
                    c.l.a.a.w0.a.I0(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new c.n.a.b(false, null, false, null, null, null, null, 127), new SaveImageTask(imageFileLoader, url, activity));
                }
            }
        }
    }
}
