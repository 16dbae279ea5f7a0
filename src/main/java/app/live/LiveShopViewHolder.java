/*
 * Holds the views of one live shop list row, found by id once at construction so binding code can
 * reuse them without further lookups.
 */
package app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.szpmc.rmt.R;

public class LiveShopViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView orderNum;
    /**
     * The three status views are kept as plain View, so only generic View operations such as
     * visibility apply to them without a cast. Any id missing from the inflated layout leaves its
     * field null.
     */
    public final View statusView;
    public final View statusText;
    public final View statusFlag;
    public final TextView title;
    public final TextView price;
    public final TextView buyButton;

    public LiveShopViewHolder(@NonNull View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.v_live_shops_item_img);
        this.orderNum = (TextView) view.findViewById(R.id.v_live_shops_order_num);
        this.statusView = view.findViewById(R.id.v_live_shops_item_status);
        this.statusText = view.findViewById(R.id.v_live_shops_item_status_txt);
        this.statusFlag = view.findViewById(R.id.v_live_shops_item_status_flag);
        this.title = (TextView) view.findViewById(R.id.v_live_shops_item_title);
        this.price = (TextView) view.findViewById(R.id.v_live_shops_price);
        this.buyButton = (TextView) view.findViewById(R.id.v_live_shops_item_buy_btn);
    }
}
