// Stand-in for com.zhpan.indicator (viewpager-indicator, served only from JitPack, not Maven Central):
// only the members the app calls.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    private int pageSize;
    private int indicatorStyle;
    private int slideMode;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float sliderHeight;
    private int normalSliderColor;
    private int checkedSliderColor;
    private float sliderGap;
    private int currentPosition;

    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getIndicatorStyle() { return indicatorStyle; }
    public void setIndicatorStyle(int indicatorStyle) { this.indicatorStyle = indicatorStyle; }
    public int getSlideMode() { return slideMode; }
    public void setSlideMode(int slideMode) { this.slideMode = slideMode; }
    public float getNormalSliderWidth() { return normalSliderWidth; }
    public void setNormalSliderWidth(float width) { this.normalSliderWidth = width; }
    public float getCheckedSliderWidth() { return checkedSliderWidth; }
    public void setCheckedSliderWidth(float width) { this.checkedSliderWidth = width; }
    public float getSliderHeight() { return sliderHeight; }
    public void setSliderHeight(float height) { this.sliderHeight = height; }
    public int getNormalSliderColor() { return normalSliderColor; }
    public void setNormalSliderColor(int color) { this.normalSliderColor = color; }
    public int getCheckedSliderColor() { return checkedSliderColor; }
    public void setCheckedSliderColor(int color) { this.checkedSliderColor = color; }
    public float getSliderGap() { return sliderGap; }
    public void setSliderGap(float gap) { this.sliderGap = gap; }
    public int getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(int position) { this.currentPosition = position; }
}
