/*
 * A vertical LinearLayoutManager that computes its own scrollbar extent, offset and range, so a
 * list holding one tall web item reports a scrollbar for the whole content. onLayoutChildren keeps
 * the recycler on the shared helper. onLayoutCompleted uses it on the first layout and whenever
 * the item count changes: it records the web item's position and height, then adds the measured
 * height of every other item into scrollRange. computeVerticalScrollOffset combines those values
 * with running totals kept on the helper, and returns 0 until a completed layout with items has
 * set helper.layoutManager.
 */
package elvirel.support.nested.web;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nested.web.scroll.helper.ScrollHelper;
import nested.web.scroll.helper.ScrollbarHelper;

public class NestedWebRVLayoutManager extends LinearLayoutManager {

    @NonNull
    public ScrollHelper<LinearLayoutManager> scrollHelper = new ScrollbarHelper();

    /**
     * Starts at -1 so it can never equal a real item count, which forces the first recompute.
     */
    private int lastItemCount = -1;

    public NestedWebRVLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Orientation is forced to vertical, whatever the XML attributes say.
        setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        Log.e("RMT", "RMT---------------->mScrollbarHelper computeVerticalScrollExtent");
        ScrollbarHelper helper = (ScrollbarHelper) scrollHelper;
        // This is the layout manager's height as captured by the last recompute in
        // onLayoutCompleted.
        return helper.scrollExtent;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        Log.e("RMT", "RMT---------------->mScrollbarHelper computeVerticalScrollOffset");
        ScrollbarHelper helper = (ScrollbarHelper) scrollHelper;
        if (helper.layoutManager != null && helper.layoutManager.getChildCount() > 0) {
            View view = helper.layoutManager.getChildAt(0);
            if (view != null) {
                // The top is zero or negative once the first child has scrolled partly off screen.
                int percentTop = view.getTop();
                int fv = helper.layoutManager.findFirstVisibleItemPosition();
                View fvv = helper.layoutManager.findViewByPosition(fv);
                int fvMeasuredHeight;
                if (fvv != null) {
                    // The web item uses the height recorded at layout time instead of its
                    // decorated measured height.
                    if (fv == helper.webPosition) {
                        fvMeasuredHeight = helper.webHeight;

                    } else {
                        fvMeasuredHeight = helper.layoutManager.getDecoratedMeasuredHeight(fvv);
                    }
                    // Reaching position 0 resets the running totals, so drift gathered while
                    // scrolling is cleared at the top.
                    if (fv == 0) {
                        helper.scrolledOffset = 0;
                        helper.lastFirstPosition = -1;
                        helper.lastFirstHeight = 0;
                    }
                    // accumulate the heights of items scrolled past since the last call
                    if (helper.lastFirstPosition != -1 && helper.lastFirstPosition != fv) {
                        // Scrolling down adds the previous first item's height, and scrolling up
                        // takes off the new first item's height. Only one height changes per call,
                        // however far the first position moved. Example: item 0 is 300 tall, then
                        // the first position becomes 1 with top -50, so scrolledOffset is 300 and
                        // the offset is 50 + 300 = 350.
                        if (helper.lastFirstPosition < fv) {
                            helper.scrolledOffset = helper.scrolledOffset + helper.lastFirstHeight;
                        } else {
                            helper.scrolledOffset = helper.scrolledOffset - fvMeasuredHeight;
                        }
                    }
                    helper.lastFirstHeight = fvMeasuredHeight;
                    helper.lastFirstPosition = fv;
                    // Negative accumulated totals are clamped to 0, so the offset is never less
                    // than the first child's hidden part.
                    int offset = Math.abs(percentTop) + Math.max(0, helper.scrolledOffset);
                    view.getTop();
                    state.getRemainingScrollVertical();
                    return offset;
                }
            }
        }

        return 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        Log.e("RMT", "RMT---------------->mScrollbarHelper computeVerticalScrollRange");
        ScrollbarHelper helper = (ScrollbarHelper) scrollHelper;
        return helper.scrollRange;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        Log.e("RMT", "RMT---------------->mScrollbarHelper onLayoutChildren");
        ScrollbarHelper helper = (ScrollbarHelper) scrollHelper;
        // Kept so onLayoutCompleted can fetch views by adapter position and measure them.
        helper.recycler = recycler;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        Log.e("RMT", "RMT---------------->mScrollbarHelper onLayoutCompleted");
        ScrollbarHelper helper = (ScrollbarHelper) scrollHelper;
        if (helper.recycler != null) {
            // Recomputes only on the first layout or after the item count changes. If heights
            // change while the count stays the same, the cached range stays as it was.
            if (helper.lastState == null || (state != null && lastItemCount != state.getItemCount())) {
                helper.lastState = state;
                // Falls back to the adapter's count when no state is given.
                lastItemCount = state != null ? state.getItemCount() : getItemCount();

                RecyclerView.Recycler recycler = helper.recycler;
                helper.scrollRange = 0;
                helper.scrollExtent = getHeight();
                int count = getItemCount();
                if (count >= 1) {
                    int decodVerticalHeight = 0;
                    int de = getChildCount();
                    // the web content item keeps its laid-out height instead of being re-measured
                    for (int i = 0; i < de; i++) {
                        View view = getChildAt(i);
                        if (view != null) {
                            boolean bl = view instanceof WebView;
                            int viewType = getItemViewType(view);
                            // A child counts as the web item if it is a WebView or has view type
                            // 2342. The first match wins, and only attached children are searched.
                            if (bl ||
                                    viewType == 2342) {
                                int pos = getPosition(view);
                                decodVerticalHeight = getDecoratedMeasuredHeight(view);
                                helper.webHeight = decodVerticalHeight;
                                helper.webPosition = pos;
                                break;
                            }

                        }
                    }
                    // A webPosition of -1 is treated as having no web item, so the range starts at
                    // 0.
                    if (helper.webPosition != -1) {
                        helper.scrollRange = helper.webHeight;
                    }

                    try {
                        for (int i = 0; i < count; i++) {
                            if (i != helper.webPosition) {
                                View view = recycler.getViewForPosition(i);
                                // Width is exact and height is unspecified (mode 0), so each item
                                // reports its natural height. Example: a web item of 2000 plus
                                // items of 100 and 150 gives a range of 2250.
                                view.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
                                int height = view.getMeasuredHeight();
                                helper.scrollRange += height;
                            }
                        }
                    } catch (Exception e) {
                        // A failure while fetching or measuring stops the sum, leaving a partial
                        // range.
                        e.printStackTrace();
                    }
                    // Setting this is what lets computeVerticalScrollOffset start returning
                    // non-zero values.
                    helper.layoutManager = this;
                }
            }
        }
    }
}
