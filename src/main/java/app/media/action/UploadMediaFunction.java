/*
 * Two-argument callback that forwards a selection to onUploadMediaResult, together with the
 * image-only and video-only flags and the image limit captured at construction.
 */
package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function2;

public final class UploadMediaFunction implements Function2 {
    public final AppTakeAndUploadMediaPresent presenter;
    public final boolean onlyImage;
    public final boolean onlyVideo;
    public final int selectImageLimitSize;

    public UploadMediaFunction(AppTakeAndUploadMediaPresent presenter, boolean onlyImage, boolean onlyVideo, int selectImageLimitSize) {
        this.presenter = presenter;
        this.onlyImage = onlyImage;
        this.onlyVideo = onlyVideo;
        this.selectImageLimitSize = selectImageLimitSize;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object selectedName) {
        // The arguments must be an Integer and a String; other types throw ClassCastException
        // here, while null values are passed on.
        presenter.onUploadMediaResult(onlyImage, onlyVideo, selectImageLimitSize, (Integer) selectedIndex, (String) selectedName);
        return null;
    }
}
