/*
 * Retrofit callback for SimpleDataModel responses whose two handlers do nothing, so enqueueing a
 * call with it discards both success and failure.
 */
package app.live;

import com.sylato.rmt.repository.SimpleDataModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleDataCallback implements Callback<SimpleDataModel> {

    public SimpleDataCallback(LiveShopDialog dialog) {
    }

    @Override
    public void onFailure(Call<SimpleDataModel> call, Throwable t) {
        // onFailure 回调忽略错误, 不重试
    }

    @Override
    public void onResponse(Call<SimpleDataModel> call, Response<SimpleDataModel> response) {
    }
}
