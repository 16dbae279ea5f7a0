package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument callback onto the presenter's present-result handler, carrying three
 * captured booleans and passing the callback's index and name after them.
 */
public final class MediaPresentFunction implements Function2 {
    public final AppTakeAndUploadMediaPresent presenter;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public MediaPresentFunction(AppTakeAndUploadMediaPresent presenter, boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.presenter = presenter;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object selectedName) {
        // The casts assume an Integer index and a String name; anything else throws
        // ClassCastException.
        presenter.onPresentMediaResult(flagOne, flagTwo, flagThree, (Integer) selectedIndex, (String) selectedName);
        return null;
    }
}
