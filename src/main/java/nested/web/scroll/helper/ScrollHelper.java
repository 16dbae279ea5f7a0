package nested.web.scroll.helper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll state a layout manager of type T keeps for computing its scrollbar.
 */
public class ScrollHelper<T extends RecyclerView.LayoutManager> {
    /** The layout manager the values were measured with; null until its first completed layout. */
    @Nullable
    public T layoutManager;
}
