// Stand-in for com.zhpan.indicator (viewpager-indicator, served only from JitPack, not Maven Central):
// only the members the app calls.
package com.zhpan.indicator.enums;

public final class IndicatorStyle {
    public static final int CIRCLE = 0;
    public static final int DASH = 2;
    public static final int ROUND_RECT = 4;

    private IndicatorStyle() {
    }
}
