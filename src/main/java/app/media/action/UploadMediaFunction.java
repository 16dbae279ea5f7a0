package app.media.action;

import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument callback onto the presenter's upload-result handler, carrying three values
 * captured at creation and passing the callback's index and name after them.
 */
public final class UploadMediaFunction implements Function2 {
    public final AppTakeAndUploadMediaPresent presenter;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int flagThree;

    public UploadMediaFunction(AppTakeAndUploadMediaPresent presenter, boolean flagOne, boolean flagTwo, int flagThree) {
        this.presenter = presenter;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    @Override
    public final Object invoke(Object selectedIndex, Object selectedName) {
        // The casts assume the caller passes an Integer and a String; any other type throws
        // ClassCastException here.
        presenter.onUploadMediaResult(flagOne, flagTwo, flagThree, (Integer) selectedIndex, (String) selectedName);
        return null;
    }
}
