/*
 * Feeds a horizontal list of gallery items to a RecyclerView, inflating one item layout per row
 * and letting each HotDailyFocusItemViewHolder fill itself from its model. The owning view sets
 * the click key and an optional fixed item width, replaces the list through setItems and then
 * notifies the adapter itself, because setItems does not.
 */
package com.sylato.rmt.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.szpmc.rmt.R;
import com.sylato.rmt.repository.GalleryModel;

import java.util.ArrayList;
import java.util.List;

public class HotDailyFocusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    private final ArrayList<GalleryModel> mDatas;
    @NonNull
    private Context mContext;
    private String onClickKey = "";
    /**
     * Item width in pixels, applied at bind time; 0 keeps the width from the inflated layout.
     */
    private int width;
    public HotDailyFocusListAdapter(@NonNull Context context){
        super();
        mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryModel item= mDatas.get(position);
        // Passes whether the row is first and whether it is last: with 3 items position 0 gets
        // (true, false) and position 2 gets (false, true), while a lone item gets both true.
        if (holder instanceof HotDailyFocusItemViewHolder) {
            if (width != 0) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params != null)
                    params.width = width;
            }
            ((HotDailyFocusItemViewHolder) holder).setItemValue(mContext, item, onClickKey, position==0, position==mDatas.size()-1);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_daily_focus_item_view_layout, parent, false);
        return new  HotDailyFocusItemViewHolder(mContext, view);
    }
    public void setOnClickKey(String key){
        this.onClickKey = key;
    }
    /**
     * Always clears first, so null or an empty list leaves the adapter empty.
     */
    public void setItems(@Nullable List<GalleryModel> data){
        mDatas.clear();
        if (data == null || data.isEmpty()){
            return;
        }
        mDatas.addAll(data);
    }
    /**
     * Only stored here; rows already on screen keep their width until they are bound again.
     */
    public void setWidth(int width){
        this.width = width;
    }
}
