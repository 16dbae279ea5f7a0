/*
 * Switches the personal activity toolbar between two styles as the page scrolls. Each scroll
 * offset is divided by the intro info height, and the ratio is capped at 1. The toolbar's
 * isAttached flag records which style is applied, so updateToolbarStyle runs only when the style
 * actually changes.
 */
package app.mine.event;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAlphaObserver implements Observer {
    public final PersonalActToolbar holder;

    public ScrollAlphaObserver(PersonalActToolbar personalActToolbar) {
        this.holder = personalActToolbar;
    }

    @Override
    public final void onChanged(Object t) {
        Number range;
        PersonalActToolbar personalActToolbar = this.holder;
        Float it = (Float) t;
        Intrinsics.checkNotNullParameter(personalActToolbar, "this$0");
        Number num = personalActToolbar.getMActViewModel().getIntroInfoHeight();
        // A height of zero is treated as not yet measured. Offsets are ignored until it is known,
        // which also avoids dividing by zero.
        if (num.intValue() != 0) {
            range = num;
        } else {
            range = null;
        }
        if (range != null) {
            int it2 = range.intValue();
            // switch the toolbar style once the scroll offset reaches the full range
            if (Math.min(it.floatValue() / ((float) it2), 1.0f) == 1.0f) {
                // isAttached true means the true style is currently on the toolbar.
                if (personalActToolbar.isAttached) {
                    personalActToolbar.isAttached = false;
                    AppUtils.updateToolbarStyle(personalActToolbar.getMToolbarBinding(), false);
                }
            } else if (!personalActToolbar.isAttached) {
                personalActToolbar.isAttached = true;
                AppUtils.updateToolbarStyle(personalActToolbar.getMToolbarBinding(), true);
            }
        }
    }
}
