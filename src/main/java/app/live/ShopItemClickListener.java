/*
 * Handles a tap on a shop list item. When the adapter has a listener, it opens the item's detail
 * page in BrowserActivity and sends the click statistics request without blocking.
 */
package app.live;

import android.view.View;
import android.webkit.URLUtil;

import com.sylato.rmt.live.LiveShopListAdapter;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.LiveShopModel;
import com.sylato.rmt.repository.MainService;
import com.sylato.rmt.webkit.BrowserActivity;

public final class ShopItemClickListener implements View.OnClickListener {
    public final LiveShopListAdapter adapter;
    public final LiveShopModel shop;

    @Override
    public final void onClick(View view) {
        LiveShopListAdapter adapter = this.adapter;
        LiveShopModel shop = this.shop;
        LiveShopListAdapter.OnShopClickListener listener = adapter.listener;
        if (listener != null) {
            // The cast requires the adapter's listener to be a LiveShopDialog; any other
            // implementation throws ClassCastException.
            LiveShopDialog dialog = (LiveShopDialog) listener;
            String detailUrl = shop.getDetailUrl();
            // Each step checks its own URL, so an invalid detail URL still lets the statistics
            // request go out, and the reverse.
            if (URLUtil.isValidUrl(detailUrl)) {
                dialog.getContext().startActivity(BrowserActivity.Companion.newIntent(dialog.getContext(), detailUrl));
            }
            String statClickUrl = shop.getStatClickUrl();
            if (URLUtil.isValidUrl(statClickUrl)) {
                // enqueue returns at once. The response is handed to a SimpleDataCallback built
                // with the dialog.
                AppRepository.Companion.getMainService()
                        .sendStatisticsForJava(statClickUrl, MainService.Companion.getONLY_NET_AND_NO_STORE())
                        .enqueue(new SimpleDataCallback(dialog));
            }
        }
    }

    public ShopItemClickListener(LiveShopListAdapter liveShopListAdapter, LiveShopModel liveShopModel) {
        this.adapter = liveShopListAdapter;
        this.shop = liveShopModel;
    }
}
