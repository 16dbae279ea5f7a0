/*
 * Zero-argument function that calls clearMedia on the captured presenter each time it is invoked
 * and returns null as its result.
 */
package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function0;

public final class ClearMediaAction implements Function0 {
    public final AppTakeAndUploadMediaPresent presenter;

    public ClearMediaAction(AppTakeAndUploadMediaPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        presenter.clearMedia();
        return null;
    }
}
