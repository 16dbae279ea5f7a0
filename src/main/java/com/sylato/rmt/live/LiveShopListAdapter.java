/*
 * Fills the product rows of a live room's shop list from models, one LiveShopViewHolder per entry.
 * Binding styles the buy button by sold-out state, shows or hides the live status views, and gives
 * the last row's image a different bottom margin. It also loads the first product image through
 * Glide with a rounded, bordered crop. A null entry keeps its slot but hides the row. Row clicks
 * go through ShopItemClickListener, which receives this adapter and the row's model.
 */
package com.sylato.rmt.live;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LiveShopViewHolder;
import app.live.ShopItemClickListener;

import app.extension.view.core.bundle.BundleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.szpmc.rmt.R;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.repository.LiveShopModel;
import com.sylato.rmt.ui.common.BorderedRoundCrop;

import java.util.ArrayList;

public class LiveShopListAdapter extends RecyclerView.Adapter  {
    @NonNull
    public final ArrayList<LiveShopModel> models = new ArrayList<>();

    @Nullable
    public OnShopClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public LiveShopViewHolder createHolder(@NonNull final ViewGroup parent) {
        final Context context = parent.getContext();
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_live_shop_layout, parent, false);
        return new LiveShopViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder.
        final LiveShopViewHolder viewHolder = (LiveShopViewHolder) holder;
        final LiveShopModel model = models.get(position);
        if (model == null) {
            // GONE gives the row no size in the list, while its position still counts.
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.title.setText(model.getTitle());
            // Each branch sets both the background and the text color, so a recycled holder never
            // keeps the colors of the other state.
            if(model.isSellOut()){
                viewHolder.buyButton.setBackgroundResource(R.drawable.bg_v_live_shop_purchase_over);
                int color = viewHolder.buyButton.getResources().getColor(R.color.v_live_buy_over_color);
                viewHolder.buyButton.setTextColor(color);
            }else {
                int color = viewHolder.buyButton.getResources().getColor(R.color.v_live_buy_color);
                viewHolder.buyButton.setTextColor(color);
                viewHolder.buyButton.setBackgroundResource(R.drawable.bg_v_live_shop_purchase);
            }
            viewHolder.buyButton.setText(model.getBuyText());
            viewHolder.itemView.setOnClickListener(new ShopItemClickListener(this,model));

            // The three status views are always shown or hidden together.
            if(model.isShopLiving()){
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusFlag.setVisibility(View.VISIBLE);
                viewHolder.statusText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.statusFlag.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.GONE);
            }

            viewHolder.orderNum.setText(model.getOrderNum());
            viewHolder.price.setText(model.getPrice());


            final int marginBottomDefault = viewHolder.image.getResources().getDimensionPixelSize(
                    R.dimen.v_live_shop_list_bottom_margin);
            final int marginBottomLast = viewHolder.image.getResources().getDimensionPixelSize(
                    R.dimen.v_live_shop_list_bottom2_margin);
            final ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                // Compares the holder's adapter position, not the bound position, with the last
                // index. The params are only reassigned when the margin differs, which avoids
                // needless layout requests on rebinds.
                final boolean last = viewHolder.getAdapterPosition() == getItemCount() - 1;
                if (last) {
                    if (((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin != marginBottomLast) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginBottomLast;
                        viewHolder.image.setLayoutParams(layoutParams);
                    }
                } else if (((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin != marginBottomDefault) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginBottomDefault;
                    viewHolder.image.setLayoutParams(layoutParams);
                }
            }

            final ImageView imageView = viewHolder.image;
            final String url = model.getFirstImageUrl();
            // Glide and resources use the application context, so these loads follow the
            // application's lifecycle rather than an activity's.
            final Context context = RmtApplication.getInstance();

            Resources resources = context.getResources();

            final int corner = resources.getDimensionPixelSize(R.dimen.v_live_shop_icon_radius);

            // When the url is invalid, no load is started; any pending load is cleared and the
            // recycled ImageView is emptied.
            if (URLUtil.isValidUrl(url)) {
                final int borderColor = resources.getColor(R.color.v_live_border_color);
                // Transforms run in order: center-crop first, then the rounded bordered crop.
                BundleUtils.glide(context)
                        .load(url)
                        .transform(new CenterCrop(),
                                new BorderedRoundCrop(context, corner, 0, 1, borderColor, 15)
                        )
                        .into(imageView);
            } else {
                Glide.with(context).clear(imageView);
                imageView.setImageDrawable(null);
            }


        }
    }

    /**
     * Declares no methods and is used only as the type of the listener field.
     */
    public static interface OnShopClickListener{

    }
}
