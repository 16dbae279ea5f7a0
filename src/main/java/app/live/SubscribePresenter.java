package app.live;

import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylato.rmt.live.VerticalLivePlayerView;
import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.LiveDataModel;
import com.sylato.rmt.repository.LiveDetailInfoModel;
import com.sylato.rmt.repository.LiveSubscribeInfoModel;
import com.sylato.rmt.repository.MainService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subscribe button of a live that has not started: shows it as the room's subscribe info says and
 * asks the server (the live status, which carries the subscribe info of the signed-in user) for
 * the current state.
 */
public final class SubscribePresenter {
    @NonNull
    public final LiveRoomState repository;
    @NonNull
    public final VerticalLivePlayerView view;
    @Nullable
    public SubscribeTask subscribeTask;

    public SubscribePresenter(@NonNull LiveRoomState repository, @NonNull VerticalLivePlayerView view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Shows the known state at once, then reloads it; a request already running is not repeated.
     */
    public void updateSubscribeState() {
        // Applied before any request, so the button shows the stored state even when no request
        // goes out.
        applySubscribeState();
        LiveDataModel liveData = repository.liveData;
        String url = liveData != null ? liveData.getDetailUrl() : null;
        // subscribeTask serves as the in-flight mark; a null or invalid detail url skips the
        // reload and keeps the stored state.
        if (subscribeTask != null || !URLUtil.isValidUrl(url)) {
            return;
        }
        Call<ApiResponse<LiveDetailInfoModel>> call = AppRepository.Companion.getMainService()
                .getLiveStatusForJava(url, MainService.Companion.getONLY_NET_AND_NO_STORE());
        // Set before enqueue so that a second call during the request returns early.
        subscribeTask = new SubscribeTask(call);
        call.enqueue(new Callback<ApiResponse<LiveDetailInfoModel>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<LiveDetailInfoModel>> call,
                                   @NonNull Response<ApiResponse<LiveDetailInfoModel>> response) {
                // Cleared on every response, including failed ones, so the next update can request
                // again.
                subscribeTask = null;
                ApiResponse<LiveDetailInfoModel> body = response.body();
                // A failed body or missing data keeps the earlier detail info and the button as it
                // was.
                if (ApiResponse.Companion.isSuccess(body) && body.getData() != null) {
                    repository.detailInfo = body.getData();
                    applySubscribeState();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<LiveDetailInfoModel>> call, @NonNull Throwable t) {
                subscribeTask = null;
            }
        });
    }

    /**
     * Without subscribe info the button is hidden; "is_able" Y means the reminder can still be
     * set, otherwise it is set already.
     */
    private void applySubscribeState() {
        LiveDetailInfoModel detailInfo = repository.detailInfo;
        // Fetched detail info wins; the live data's own copy is only the fallback.
        if (detailInfo == null && repository.liveData != null) {
            detailInfo = repository.liveData.getDetailInfo();
        }
        LiveSubscribeInfoModel subscribeInfo = detailInfo != null ? detailInfo.getSubscribeInfo() : null;
        if (subscribeInfo == null) {
            // Applies to the stored state and the fetched state alike whenever neither carries
            // subscribe info.
            view.setSubscribeUIVisibility(View.GONE);
            return;
        }
        // True is passed when the reminder can no longer be set.
        view.setNonLivingSubscribeBtnState(!subscribeInfo.isSupportSubscribe());
    }
}
