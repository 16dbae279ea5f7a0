/*
 * Two-argument callback that forwards a selection to onPresentMediaResult, together with the
 * image-only, video-only and multiselect flags fixed at construction.
 */
package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function2;

public final class MediaPresentFunction implements Function2 {
    public final AppTakeAndUploadMediaPresent presenter;
    public final boolean onlyImage;
    public final boolean onlyVideo;
    public final boolean isMultiselect;

    public MediaPresentFunction(AppTakeAndUploadMediaPresent presenter, boolean onlyImage, boolean onlyVideo, boolean isMultiselect) {
        this.presenter = presenter;
        this.onlyImage = onlyImage;
        this.onlyVideo = onlyVideo;
        this.isMultiselect = isMultiselect;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object selectedName) {
        // The arguments are cast to Integer and String, so any other types throw
        // ClassCastException; null values pass through unchanged.
        presenter.onPresentMediaResult(onlyImage, onlyVideo, isMultiselect, (Integer) selectedIndex, (String) selectedName);
        return null;
    }
}
