/*
 * Maps an adapter position to the nine-image loader of the holder shown there. It returns null
 * when no holder is bound at that position or the holder does not provide a loader.
 */
package app.live;

import androidx.recyclerview.widget.RecyclerView;

import app.live.tabs.NineImgLoaderProvider;
import kotlin.jvm.functions.Function1;

public final class ViewHolderResolver implements Function1 {
    public final RecyclerView recyclerView;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer position; any other type fails the cast.
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(((Integer) obj).intValue());
        return holder instanceof NineImgLoaderProvider ? ((NineImgLoaderProvider) holder).getNineImgLoader() : null;
    }

    public ViewHolderResolver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
