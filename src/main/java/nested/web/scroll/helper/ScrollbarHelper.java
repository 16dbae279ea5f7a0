package nested.web.scroll.helper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrollbar state of a list holding one tall web item among ordinary rows: the whole content's
 * height (scrollRange), the visible height (scrollExtent), the web item's position and height,
 * and the running offset of the rows scrolled past.
 */
public class ScrollbarHelper extends ScrollHelper<LinearLayoutManager> {
    public int scrollRange;
    public int scrollExtent;

    /** Adapter position of the web item; -1 when the list has none. */
    public int webPosition = -1;
    /**
     * Has no meaning while webPosition is -1.
     */
    public int webHeight;

    /** Sum of the heights of the rows above the first visible one. */
    public int scrolledOffset;
    /** First visible position at the last offset computation; -1 before the first. */
    public int lastFirstPosition = -1;
    /**
     * Height of the row at lastFirstPosition when last measured; it has no meaning while that
     * position is -1.
     */
    public int lastFirstHeight;

    /** Recycler of the last layout pass, used to measure rows that are not attached. */
    @Nullable
    public RecyclerView.Recycler recycler;
    /** State of the last range computation; the range is computed again when its item count changes. */
    @Nullable
    public RecyclerView.State lastState;
}
