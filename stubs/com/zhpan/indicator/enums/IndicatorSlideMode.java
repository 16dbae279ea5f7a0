// Stand-in for com.zhpan.indicator (viewpager-indicator, served only from JitPack, not Maven Central):
// only the members the app calls.
package com.zhpan.indicator.enums;

public final class IndicatorSlideMode {
    public static final int NORMAL = 0;
    public static final int SMOOTH = 2;

    private IndicatorSlideMode() {
    }
}
