/*
 * Shows live comments in a RecyclerView, either as bullet rows or as timeline rows, depending on
 * bulletMode when holders are created. Callers add items through appendAll, append and prependAll.
 * These store copies of each BulletItem in items and send the matching change notifications.
 * onBindViewHolder then spaces bullet rows by their position in the list, so adding at the end
 * also rebinds the old last row. The image loader helper is bound when the adapter attaches to a
 * RecyclerView and unbound when it detaches.
 */
package com.sylato.rmt.live;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ViewHolderResolver;
import app.live.tabs.ItemPosition;

import com.szpmc.rmt.R;
import com.sylato.rmt.live.main.LiveTimelineViewHolder;
import com.sylato.rmt.ui.NineImgLoader;

import java.util.ArrayList;
import java.util.Collection;

public class LiveBulletScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final ArrayList<LiveBulletScreenViewHolder.BulletItem> items = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder. getItemViewType is not overridden, so all holders share one
     * view type and this flag picks their class at creation time.
     */
    public boolean bulletMode = true;

    @NonNull
    public final NineImgLoader.Helper imageLoader = new NineImgLoader.Helper();

    public void appendAll(@NonNull Collection<LiveBulletScreenViewHolder.BulletItem> newItems) {
        final int size = newItems.size();
        if (size > 0) {
            // Taken before anything is added, so it is the index the first new item lands on.
            final int start = getItemCount();
            for (final LiveBulletScreenViewHolder.BulletItem item : newItems) {
                this.items.add(new LiveBulletScreenViewHolder.BulletItem(item));
            }
            // the previous last item is rebound so its bottom margin gets updated
            notifyItemChanged(start - 1);
            notifyItemRangeInserted(start, size);
        }
    }

    public void append(@NonNull LiveBulletScreenViewHolder.BulletItem item) {
        final int start = getItemCount();
        // start was read before the add, so it is the new item's index and start - 1 is the former
        // last row.
        this.items.add(new LiveBulletScreenViewHolder.BulletItem(item));
        notifyItemChanged(start - 1);
        notifyItemInserted(start);
    }

    public void prependAll(@NonNull Collection<LiveBulletScreenViewHolder.BulletItem> newItems) {
        final int size = newItems.size();
        if (size > 0) {
            int start = 0;
            for (final LiveBulletScreenViewHolder.BulletItem item : newItems) {
                // Inserting at a rising index keeps the collection's order at the head: prepending
                // [a, b] to [x] gives [a, b, x].
                this.items.add(start++, new LiveBulletScreenViewHolder.BulletItem(item));
            }
            notifyItemRangeInserted(0, size);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Ties the loader to this RecyclerView until onDetachedFromRecyclerView releases it.
        imageLoader.bind(recyclerView, new ViewHolderResolver(recyclerView));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final LiveBulletScreenViewHolder.BulletItem item = items.get(position);

            if (holder instanceof LiveBulletScreenViewHolder) {
                ((LiveBulletScreenViewHolder) holder).bind(item);

                final ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    final Resources resources = holder.itemView.getResources();
                    final int spacing = resources.getDimensionPixelSize(R.dimen.v_live_comment_bullet_item_spacing);

                    // The top margin is twice the spacing on the first row and zero elsewhere. The
                    // bottom margin is the spacing on every row but the last. With spacing 8px and
                    // three items, row 0 gets top 16 and bottom 8, row 1 gets top 0 and bottom 8,
                    // and row 2 gets top 0 and bottom 0.
                    final boolean first = position == 0;
                    final int topSpacing = ((ViewGroup.MarginLayoutParams) params).topMargin;
                    if (first) {
                        if (topSpacing != spacing * 2) {
                            ((ViewGroup.MarginLayoutParams) params).topMargin = spacing * 2;
                        }
                    } else {
                        ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                    }

                    final boolean last = position == getItemCount() - 1;

                    final int bottomSpacing = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                    if (bottomSpacing != spacing && !last) {
                        ((ViewGroup.MarginLayoutParams) params).bottomMargin = spacing;
                    } else if (bottomSpacing != 0 && last) {
                        ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
                    }
                }
            } else if (holder instanceof LiveTimelineViewHolder) {
                if (item != null) {
                    Bundle extras = item.extras;
                    if (extras != null) {
                        ItemPosition itemPosition;
                        // Position 0 is tested first, so a one-item list reports First rather than
                        // End.
                        if (position == 0) {
                            itemPosition = ItemPosition.First;
                        } else if (position == getItemCount() - 1) {
                            itemPosition = ItemPosition.End;
                        } else {
                            itemPosition = ItemPosition.Middle;
                        }
                        itemPosition.name();
                        ((LiveTimelineViewHolder) holder).onBind(extras, itemPosition);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, and the holder keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        if (bulletMode) {
            final View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_live_bullet_screen_layout, parent, false);
            return new LiveBulletScreenViewHolder(itemView);
        } else {
            return new LiveTimelineViewHolder(parent);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        imageLoader.unBind();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
