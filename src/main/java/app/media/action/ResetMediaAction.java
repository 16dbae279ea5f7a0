/*
 * Zero-argument function that calls resetMedia on the captured presenter on each invoke and
 * returns null, so callers get no value back.
 */
package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function0;

public final class ResetMediaAction implements Function0 {
    public final AppTakeAndUploadMediaPresent presenter;

    public ResetMediaAction(AppTakeAndUploadMediaPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        presenter.resetMedia();
        return null;
    }
}
