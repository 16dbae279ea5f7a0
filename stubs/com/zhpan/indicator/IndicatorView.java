// Stand-in for com.zhpan.indicator (viewpager-indicator, served only from JitPack, not Maven Central):
// only the members the app calls. Draws one bar per page, the current one in the checked width and colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    public void setPageSize(int pageSize) {
        options.setPageSize(pageSize);
    }

    public void notifyDataChanged() {
        setVisibility(options.getPageSize() > 1 ? getVisibility() : GONE);
        requestLayout();
        invalidate();
    }

    /**
     * Scrolling moves nothing in this stub, unlike the library, which slides the indicator by the
     * scroll offset. Only onPageSelected changes what is drawn.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        options.setCurrentPosition(position);
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = options.getPageSize();
        float width = pages <= 0 ? 0 : options.getCheckedSliderWidth()
                + (pages - 1) * (options.getNormalSliderWidth() + options.getSliderGap());
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(options.getSliderHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every page is drawn as a rounded bar whatever indicatorStyle and slideMode hold, unlike
        // the library, which draws circles, dashes or round rectangles by style.
        float left = 0;
        float radius = options.getSliderHeight() / 2;
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean checked = i == options.getCurrentPosition();
            float width = checked ? options.getCheckedSliderWidth() : options.getNormalSliderWidth();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            rect.set(left, 0, left + width, options.getSliderHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + options.getSliderGap();
        }
    }
}
