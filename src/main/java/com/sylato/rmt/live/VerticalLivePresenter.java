/*
 * Drives a vertical live-room screen by binding a shared ExoPlayer to VerticalLivePlayerView and
 * showing or hiding controls, bullet comments, shop, like and share entries according to the room
 * status code kept in LiveRoomState. Polling runs through LiveTaskManager and is tagged with
 * presenterId. Status results and comment lists come back as EventBus events on the main thread. A
 * changed status re-runs applyLiveStatus, which rebinds the player and restarts polling, and
 * comment results go to the bullet emitter through the LiveRoomState listener. Lifecycle callbacks
 * register the event bus on create, stop and restart playback and polling on pause and resume, and
 * release everything on destroy.
 */
package com.sylato.rmt.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sylato.share.core.ShareExecutor;
import app.cache.UserInfoStore;
import app.live.ArgsHolder;
import app.live.CommentInfo;
import app.live.CommentPresenter;
import app.live.HideViewRunnable;
import app.live.ImageLoader;
import app.live.LiveBulletEmitter;
import app.live.LiveRoomState;
import app.live.LiveShopDialog;
import app.live.LiveTaskManager;
import app.live.LiveTipCounter;
import app.live.PresenterInvokeAction;
import app.live.PresenterClickListener;
import app.live.PresenterTickConsumer;
import app.live.ShareInfo;
import app.live.ShareSheetAction;
import app.live.SimpleDataCallback;
import app.live.SubscribePresenter;
import app.live.SubscribeTask;
import app.live.ViewHolder;
import app.authorized.NoOpUserInfoCallback;
import app.extension.view.core.bundle.BundleUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.szpmc.rmt.R;
import com.sylato.rmt.BaseActivity;
import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.authorized.AuthorizedActivity;
import com.sylato.rmt.databinding.FragmentLiveBinding;
import com.sylato.rmt.live.main.LiveVisibilityHelper;
import com.sylato.rmt.repository.ApiInfoModel;
import com.sylato.rmt.repository.LiveCommentConfigModel;
import com.sylato.rmt.repository.LiveCommentDataModel;
import com.sylato.rmt.repository.LiveDataModel;
import com.sylato.rmt.repository.LiveDetailInfoModel;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.LiveShopApiInfoModel;
import com.sylato.rmt.repository.MainService;
import com.sylato.rmt.repository.LiveVideoModel;
import com.sylato.rmt.repository.ShareInfoItemModel;
import com.sylato.rmt.repository.ShareInfoModel;
import com.sylato.rmt.ui.common.AppShareBottomDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖屏直播
 */
public final class VerticalLivePresenter implements LifecycleObserver, Player.Listener,
        VerticalLivePlayerView.OnItemClickListener, LiveRoomState.Listener,
        LiveVisibilityHelper.PresenterCallback {
    /**
     * Set as this presenter's click target in the constructor; the click listener is removed in
     * onLiveDestroy.
     */
    @NonNull public final VerticalLivePlayerView playerView;
    @NonNull public final Lifecycle lifecycle;
    /**
     * Built once per presenter on the application context; bindPlayer attaches it to the view, and
     * onLiveDestroy releases it, after which it cannot be prepared again.
     */
    @NonNull public final ExoPlayer player = new SimpleExoPlayer.Builder(RmtApplication.getInstance()).build();
    /**
     * Keeps the Glide targets for the two banner images so onLiveDestroy can clear each of them.
     */
    @NonNull public final ImageLoader bannerLoader = new ImageLoader();
    /**
     * Room state shared with visibilityHelper and the comment and subscribe helpers; its
     * sourceType status code decides which branch applyLiveStatus and preparePlayback take.
     */
    @NonNull public final LiveRoomState liveDataStore = new LiveRoomState();
    /**
     * Holds the polling subscriptions and pending requests; stopPolling clears them and
     * onLiveDestroy disposes them.
     */
    @NonNull public final LiveTaskManager pollingHelper;
    @NonNull public final LiveVisibilityHelper visibilityHelper;
    /**
     * Created lazily on the first subscribe click and reused after that.
     */
    @Nullable public SubscribePresenter subscribeHelper;
    /**
     * Created in applyLiveStatus only for vertical rooms with status "1", "3" or "5"; it stays
     * null for other rooms, so the bullet calls guard against null.
     */
    @Nullable public LiveBulletEmitter bulletScreenManager = null;
    @Nullable public CommentPresenter bulletSender;

    /**
     * Guard for startPolling: once true, further starts return early until stopPolling resets it.
     */
    public boolean dataStarted = false;
    /**
     * Set the first time applyLiveStatus sees status "1", "3" or "5"; from then on startPolling
     * also schedules comment polling and the shop ticker.
     */
    public boolean needsCommentPolling = false;
    /**
     * Reflects the user's last play or pause tap, so onLiveResume leaves a room paused if the user
     * paused it.
     */
    public boolean playWhenResumed = true;
    /**
     * onLivePause stops playback and polling only while this is true.
     */
    public boolean pauseStopsPlayback = true;
    @Nullable public AppShareBottomDialog shareDialog = null;
    @Nullable public ShareExecutor pendingRequest = null;
    /**
     * Taken from the fragment's identity; it tags polling task ids and filters EventBus events so
     * each presenter handles only its own results.
     */
    public final String presenterId;
    /**
     * When true, comment results are reposted as CommentInfo events instead of being shown, saved
     * bundles drive comment polling, and ShareInfo events are acted on.
     */
    public boolean bulletPaused = false;
    /**
     * Passed to LiveRoomState.buildBulletItems and cleared after the first non-empty list is
     * handed to the emitter.
     */
    public boolean firstCommentPending = true;

    @Nullable public LiveShopDialog shopsDialog;

    /**
     * Wires the shared state: the visibility helper gets the same LiveRoomState, and this
     * presenter becomes both the state listener and the view's click listener. EventBus
     * registration waits for onLiveCreate.
     */
    public VerticalLivePresenter(@NonNull VerticalLivePlayerView playerView, @Nullable FragmentLiveBinding binding,
                          @NonNull Lifecycle lifecycle, @NonNull BaseFragment fragment) {
        this.playerView = playerView;
        this.lifecycle = lifecycle;
        this.visibilityHelper = new LiveVisibilityHelper(playerView, binding, this.liveDataStore);
        this.presenterId = fragment.getIdentityValue();
        // Must follow the presenterId assignment, because the task manager is keyed by that id.
        this.pollingHelper = new LiveTaskManager(this.presenterId);
        this.liveDataStore.listener = this;
        playerView.setOnItemClickListener(this);
    }

    /**
     * 按直播状态刷新界面
     */
    public final void applyLiveStatus() {
        // shops Config
        loadShopsEntrance();
        // state
        LiveVisibilityHelper helper = this.visibilityHelper;
        // Re-set on each call so the helper's callbacks below reach this presenter; onLiveDestroy
        // sets it back to null.
        helper.presenter = this;
        helper.refreshHostInfo();
        var dataRepo = helper.dataRepo;
        var livingData = dataRepo.liveData;
        // Without live data only the shop entrance and host info are refreshed; no player binding,
        // back callback or polling happens.
        if(livingData == null) {
            return;
        }
        helper.livePlayerView.setUseController(true);
        helper.applyControllerSizes();
        String liveStatus = dataRepo.sourceType;
        // A null status becomes an empty string and falls to default, which shows the non-living
        // UI.
        switch (liveStatus != null ? liveStatus : "") {
            case "0", "2", "6" -> helper.ensureNonLivingUi(livingData);
            // Playing branch: creates the bullet helpers for vertical rooms, binds the player,
            // then sets each control's visibility from the room's orientation and status.
            case "1", "3", "5" -> {
                VerticalLivePlayerView view = helper.livePlayerView;
                LiveDataModel currentLiveData = helper.dataRepo.liveData;
                if (currentLiveData == null) {
                    break;
                }
                view.nonLivingContainer.setVisibility(View.GONE);

                // The emitter and comment presenter are built only once, so later status changes
                // reuse the same instances and their state.
                if (currentLiveData.isVerticalLive()) {
                    LiveVisibilityHelper.PresenterCallback callback = helper.presenter;
                    if(callback != null) {
                        VerticalLivePresenter presenter = (VerticalLivePresenter) callback;
                        LiveBulletScreenAdapter bulletAdapter = view.bulletAdapter;
                        if (presenter.bulletScreenManager == null) {
                            presenter.bulletScreenManager = new LiveBulletEmitter(bulletAdapter, view.bulletRecyclerView, presenter.presenterId);
                            presenter.bulletScreenManager.countListener = new LiveTipCounter(view);
                        }
                        if (presenter.bulletSender == null) {
                            presenter.bulletSender = new CommentPresenter(presenter.bulletScreenManager, presenter.liveDataStore, presenter.presenterId);
                            presenter.bulletSender.pendingAction = new HideViewRunnable(view);
                        }
                    }
                }
                LiveVisibilityHelper.PresenterCallback callback = helper.presenter;
                if (callback != null) {
                    // bindPlayer sets the resize mode, attaches the player only on first use and
                    // prepares a fresh source on every call.
                    callback.bindPlayer(currentLiveData, view);
                    if (!currentLiveData.isVerticalLive()) {
                        // Non-vertical rooms get a 4000 ms controller timeout; vertical rooms keep
                        // the view's own timeout.
                        view.setControllerShowTimeoutMs(4000);
                    }
                    view.showController();
                }
                boolean nonLiving = !currentLiveData.isVerticalLive();
                boolean isLiving = "3".equals(helper.dataRepo.sourceType);
                // For example, a vertical room with status "1" gives nonLiving false and isLiving
                // false, so the strip is GONE and the four playback controls are INVISIBLE; status
                // "3" shows all of them.
                int visible = (isLiving || nonLiving) ? View.VISIBLE : View.GONE;
                view.controllerStrip.setVisibility(visible);
                // INVISIBLE rather than GONE keeps these controls' space in the layout when they
                // are hidden.
                int finalVisibility = isLiving ? View.VISIBLE : View.INVISIBLE;
                view.playOrPauseButton.setVisibility(finalVisibility);
                view.positionText.setVisibility(finalVisibility);
                view.durationText.setVisibility(finalVisibility);
                view.progressBar.setVisibility(finalVisibility);
                if(nonLiving) {
                    view.topMask.setVisibility(View.INVISIBLE);
                    view.topMaskShowing = false;
                    // Non-vertical rooms hide the top mask and reset the bottom mask height to its
                    // dimension resource.
                    view.bottomMask.getLayoutParams().height =
                            view.bottomMask.getResources().getDimensionPixelSize(R.dimen.h_live_mask_height);
                    // Re-applying the same params object is what makes the view lay out again with
                    // the new height.
                    view.bottomMask.setLayoutParams(view.bottomMask.getLayoutParams());
                }

                helper.setupFullscreenButton(view, currentLiveData);

                LiveVisibilityHelper.PresenterCallback presenter = helper.presenter;
                if(presenter != null) {
                    VerticalLivePresenter present = (VerticalLivePresenter) presenter;
                    // Banners load only while the view's context is an Activity.
                    if (present.getActivity() != null) {
                        String imageUrl = currentLiveData.getTopBannerPicUrl();
                        present.bannerLoader.loadImage(view.topBannerImage, imageUrl);
                        String urlImage = currentLiveData.getBottomBannerPicUrl();
                        present.bannerLoader.loadImage(view.bottomBannerImage, urlImage);
                    }
                }
                LiveVisibilityHelper.PresenterCallback likePresent = helper.presenter;
                if(likePresent != null) {
                    VerticalLivePresenter present = (VerticalLivePresenter) likePresent;
                    present.playerView.setLikeVisibility(View.GONE);
                }
                //评论配置，显示"发表评论"
                LiveCommentConfigModel config = currentLiveData.getCommentConfig();
                // The send-comment entry is enabled only when a comment config exists and allows
                // sending.
                view.setSupportSendBullet(config != null && config.isSupportSendComment());

                if (currentLiveData.isVerticalLive()) {
                    //竖屏
                    view.bulletRecyclerView.setVisibility(View.VISIBLE);
                    view.infoAreaAnchor.setVisibility(View.VISIBLE);
                    view.sendEntranceText.setVisibility(View.VISIBLE);
                    view.shareButton.setVisibility(View.VISIBLE);
                } else {
                    //非竖屏
                    view.curShopContainer.setVisibility(View.GONE);
                    view.curShopIcon.setVisibility(View.GONE);
                    view.curShopDescribeText.setVisibility(View.GONE);
                    view.curShopPriceText.setVisibility(View.GONE);
                    view.shopsEntrance.setVisibility(View.GONE);
                    view.shopsEntranceLottie.setVisibility(View.GONE);
                    view.shareButton.setVisibility(View.GONE);
                    view.likeButton.setVisibility(View.GONE);
                    view.likeNumText.setVisibility(View.GONE);
                    view.emojiArea.setVisibility(View.GONE);
                    view.sendEntranceText.setVisibility(View.GONE);
                }
            }
            // Status "4" binds the player with the same live data; preparePlayback then picks the
            // announce URL and type for this status.
            case "4" -> {
                VerticalLivePlayerView view = helper.livePlayerView;
                view.nonLivingContainer.setVisibility(View.GONE);
                LiveVisibilityHelper.PresenterCallback callback = helper.presenter;
                if(callback != null) {
                    callback.bindPlayer(livingData, view);
                    if (!livingData.isVerticalLive()) {
                        view.setControllerShowTimeoutMs(4000);
                    }
                    view.showController();
                }

                // The controller strip and fullscreen button appear only if the room has video;
                // the interactive entries below are hidden either way.
                if(livingData.getVideo() != null) {
                    //显示controller
                    view.controllerStrip.setVisibility(View.VISIBLE);
                    helper.setupFullscreenButton(view, livingData);
                }
                view.setLikeVisibility(View.GONE);
                view.setShopsEntranceVisibility(View.GONE);
                view.sendEntranceText.setVisibility(View.GONE);
                view.bulletRecyclerView.setVisibility(View.GONE);
                view.infoAreaAnchor.setVisibility(View.GONE);
                view.shareButton.setVisibility(View.GONE);
            }
            default -> helper.ensureNonLivingUi(livingData);
        }

        // Registers the helper's fullscreen back callback with the activity as lifecycle owner, so
        // the dispatcher drops it when the activity is destroyed.
        ComponentActivity activity = helper.getComponentActivity();
        if(activity != null) {
            activity.getOnBackPressedDispatcher().
                    addCallback(activity, helper.getMFullscreenBackCallback());
        }
        LiveVisibilityHelper.PresenterCallback callback = helper.presenter;
        if(callback != null) {
            String status = dataRepo.sourceType;
            // Example: a first status "0" starts only detail polling and sets dataStarted; a later
            // "1" turns needsCommentPolling on and stops polling, so the startPolling below runs
            // again and adds comment and shop polling. Without the stop it would return early on
            // dataStarted.
            if (("1".equals(status) || "3".equals(status) || "5".equals(status))
                    && !((VerticalLivePresenter) callback).needsCommentPolling) {
                ((VerticalLivePresenter) callback).needsCommentPolling = true;
                ((VerticalLivePresenter) callback).stopPolling();
            }
            ((VerticalLivePresenter) callback).startPolling();
        }
    }

    /**
     * 直播商品配置
     */
    public final void loadShopsEntrance() {
        // Nothing is shown or polled before live data arrives.
        LiveDataModel currentState = liveDataStore.liveData;
        if (currentState == null) {
            return;
        }
        LiveShopApiInfoModel info = currentState.getShopApiInfo();
        if (info == null) {
            // With no shop config the entrance is hidden and no ticker starts.
            playerView.setShopsEntranceVisibility(View.GONE);
            return;
        }
        String apiUrl = info.getApiUrl();
        // The entrance shows only for a valid API URL.
        playerView.setShopsEntranceVisibility(URLUtil.isValidUrl(apiUrl) ? View.VISIBLE : View.GONE);

        LiveTaskManager pollingHelper = this.pollingHelper;
        ViewHolder shopsUpdater = new ViewHolder(playerView);
        // 每 10 秒轮询一次
        try {
            // The initial delay of 0 makes the first tick fire at once, then one follows every 10
            // s on the io scheduler. Ticks are dropped if the main-thread consumer falls behind,
            // and each one goes to PresenterTickConsumer with the view holder.
            Flowable<Long> ticker = Flowable.interval(0L, 10L, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Each call adds another ticker to the shared container; stopPolling clears every one
            // of them and onLiveDestroy disposes the container.
            pollingHelper.disposables.add(ticker.subscribe(new PresenterTickConsumer(shopsUpdater)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null unless the view's context is itself an Activity; callers use null to skip UI
     * work such as dialogs and banners.
     */
    @Nullable public final Activity getActivity() {
        Context context = playerView.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Reached through the LiveRoomState listener from the ArgsHolder handler, with the result
     * bundle and the bullet task id stripped of its prefix.
     */
    @Override
    public void onBulletCommentsLoaded(@NonNull Bundle args, @Nullable String task) {
        int maxCount = liveDataStore.maxBulletCount;
        LiveCommentDataModel data = args.getParcelable("p_bullet_list_result_key");
        ArrayList<LiveBulletScreenViewHolder.BulletItem> list = LiveRoomState.buildBulletItems(data,
                task != null ? task : "unknownId", firstCommentPending);
        boolean success = args.getBoolean("b_task_success_flag_key");

        // While paused, results are reposted with this presenter's id, the limit and the success
        // flag, so another subscriber can show them; a result without a task id is dropped.
        if(bulletPaused) {
            if(task != null) {
                EventBus.getDefault().post(new CommentInfo(this.presenterId, task, data, maxCount, success));
            }
            return;
        }
        // A null or empty list shows nothing and leaves firstCommentPending set, so the next
        // non-empty list is still built as the first one.
        if(list != null && !list.isEmpty()) {
            if(this.getActivity() == null) {
                return;
            }
            list.size();
            list.size();
            this.firstCommentPending = false;
            LiveBulletEmitter bulletEmitter = this.bulletScreenManager;
            if(bulletEmitter != null) {
                bulletEmitter.pushBullets(list, maxCount);
            }

        }
    }

    /**
     * Zoom mode crops the video to fill and turns the vertical image background off; fit mode
     * shows the whole frame and turns that background on.
     */
    @Override
    public void bindPlayer(@NonNull LiveDataModel liveData, @NonNull VerticalLivePlayerView player) {
        LiveVideoModel video = liveData.getVideo();
        if (video == null) {
            return;
        }
        String videoResizeMode = video.getVideoResizeMode();
        boolean resizeZoomMode = video.isResizeZoomMode();
        if (resizeZoomMode) {
            player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVerticalImageBgEnable(false);
        } else {
            player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVerticalImageBgEnable(true);
        }
        //attach
        if (player.getPlayer() == null) {
            // Listener and player are attached only when the view has no player yet, so repeated
            // binds don't stack duplicate listeners.
            this.player.addListener(this);
            player.setPlayer(this.player);
        }
        // Runs on every bind, so each status change that rebinds reloads the media source.
        preparePlayback();
    }

    /**
     * Dispatches view clicks by id, and ignores them once the view is no longer in an Activity.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onControlClicked(int action) {
        if (getActivity() == null) {
            return;
        }
        boolean authResult = false;
        switch (action) {
            case R.id.v_live_back_btn -> visibilityHelper.handleBackPressed();
            case R.id.v_live_share_btn -> showShareDialog();
            case R.id.exo_play -> playWhenResumed = true;
            case R.id.exo_pause -> {
                // A manual pause clears playWhenResumed, so the next resume does not restart
                // playback or polling.
                playWhenResumed = false;
                pauseStopsPlayback = true;
            }
            // Subscribing needs a stored user id and token, both non-blank; otherwise the login
            // screen opens.
            case R.id.non_living_subscribe_btn -> {
                //User Login
                if(subscribeHelper == null) {
                    subscribeHelper = new SubscribePresenter(liveDataStore, playerView);
                }
                SubscribePresenter subscribePresent = subscribeHelper;
                if(subscribePresent != null) {
                    VerticalLivePlayerView playerView = subscribePresent.view;
                    UserInfoStore info = new UserInfoStore();
                    String userId = info.getUserId();
                    String userToken = info.getMSharedPreferences().getString("u_token_key", null);
                    NoOpUserInfoCallback success = null;
                    if (userId != null) {
                        // Example: id "abc" with token "  " fails isBlank, so authResult stays
                        // false and AuthorizedActivity is started instead of updating the
                        // subscribe state.
                        if (userToken != null && !StringsKt.isBlank(userId) && !StringsKt.isBlank(userToken)) {
                            success = NoOpUserInfoCallback.INSTANCE;
                            success.invoke(info, userId, userToken);
                            authResult = true;
                        }
                    }
                    Context context = playerView.getContext();
                    // Both the login redirect and the state update happen only when the subscribe
                    // view's context is an Activity.
                    if(context instanceof Activity) {
                        if (!authResult) {
                            Intent intent = new Intent(context, AuthorizedActivity.class);
                            context.startActivity(intent);
                        } else if(success != null){
                            subscribePresent.updateSubscribeState();
                        }
                    }
                }
            }
            case R.id.v_live_to_bottom_container -> {
                LiveBulletEmitter bulletEmitter = this.bulletScreenManager;
                if(bulletEmitter != null) {
                    // Tapping the scroll-to-bottom container makes the bullet list follow new
                    // comments again.
                    bulletEmitter.resumeAutoScroll();
                }
            }
            case R.id.v_live_send_entrance -> {
                //发表评论
                if(this.getActivity() instanceof BaseActivity activity) {
                    PresenterInvokeAction loginAction = new PresenterInvokeAction(this);
                    // The send-comment flow runs through the login check and continues in
                    // PresenterInvokeAction.
                    BundleUtils.checkLogin(activity, loginAction, null, null, 6);
                }
            }
            case R.id.v_live_shops_entrance -> {
                LiveShopApiInfoModel shopApiInfo;
                LiveDataModel liveData = this.liveDataStore.liveData;
                String apiUrl = liveData != null && (shopApiInfo = liveData.getShopApiInfo()) != null ?
                        shopApiInfo.getApiUrl() : null;
                // The shop dialog opens only for a valid API URL; its title string is formatted
                // with 0 as the argument.
                if (URLUtil.isValidUrl(apiUrl)) {
                    Activity activity = this.getActivity();
                    this.shopsDialog = new LiveShopDialog(activity, apiUrl);
                    String title = this.shopsDialog.getContext()
                            .getString(R.string.v_live_shops_title_text, 0);
                    this.shopsDialog.title = title;
                    TextView titleView = this.shopsDialog.titleView;
                    // titleView can be null here, so the title is also kept in the dialog's field.
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    this.shopsDialog.show();
                }
                LiveDataModel liveModel = liveDataStore.liveData;
                String info = null;
                if (liveModel != null) {
                    LiveShopApiInfoModel model = liveModel.getShopApiInfo();
                    if (model != null) {
                        info = model.getStatClickUrl();
                    }
                }

                // The click statistic is sent whenever its URL is valid, even if no dialog was
                // opened this time, and the current shopsDialog is handed to the callback.
                if (URLUtil.isValidUrl(info)) {
                    AppRepository.Companion.getMainService().sendStatisticsForJava(info, MainService.Companion.getONLY_NET_AND_NO_STORE())
                            .enqueue(new SimpleDataCallback(this.shopsDialog));
                }
            }
            default -> {

            }
        }
    }

    /**
     * Shows nothing unless there is an Activity and the live data has a default share item; each
     * call creates a new dialog and replaces the reference kept for onLiveDestroy.
     */
    public final void showShareDialog() {
        if (getActivity() == null) {
            return;
        }
        LiveDataModel live = liveDataStore.liveData;
        ShareInfoItemModel item = null;
        if(live != null) {
            ShareInfoModel shareInfo = live.getShareInfo();
            if (shareInfo != null) {
                item = shareInfo.getDefaultShare();
            }
        }
        if(item == null) {
            return;
        }

        shareDialog = new AppShareBottomDialog(getActivity());
        ShareSheetAction action = new ShareSheetAction(this, item);
        shareDialog.showDialog(action);
    }

    /**
     * Builds a media source for the current live video and starts playing it; it does nothing
     * without live data or video.
     */
    public final void preparePlayback() {
        RmtApplication instance = RmtApplication.getInstance();
        BaseMediaSource source = null;

        LiveDataModel liveData = liveDataStore.liveData;

        if (liveData != null) {
            Uri uri;
            int streamType;
            try {
                LiveVideoModel video = liveData.getVideo();
                if(video == null) {
                    return;
                }
                String url;
                String type;
                // 公告
                if ("4".equals(liveDataStore.sourceType)) {
                    url = video.getAnnounceUrl();
                    type = video.getAnnounceType();
                } else if ("3".equals(liveDataStore.sourceType) && liveDataStore.detailInfo != null) {
                    if (URLUtil.isValidUrl("")) {
                        url = "";
                        type = url;
                    } else {
                        url = video.getUrl();
                        type = video.getType();
                    }
                } else {
                    url = video.getUrl();
                    type = video.getType();
                }
                // A null URL makes Uri.parse throw, which the catch turns into an early return
                // with nothing prepared.
                uri = Uri.parse(url);

                // 1: HLS，2: mp4
                streamType = "mp4".equalsIgnoreCase(type) ? 2 : 1;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
            // The HTTP user agent is built from the app name resource.
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent(
                    Util.getUserAgent(instance, instance.getString(R.string.app_name)));

            switch (streamType) {
                // Both source types opt out of DRM by returning DRM_UNSUPPORTED for each media
                // item.
                case 1 ->
                        source = (new HlsMediaSource.Factory(factory))
                                .setDrmSessionManagerProvider(mediaItem -> DrmSessionManager.DRM_UNSUPPORTED)
                                .createMediaSource(MediaItem.fromUri(uri));
                case 2 -> source = (new ProgressiveMediaSource.Factory(factory))
                                .setDrmSessionManagerProvider(mediaItem -> DrmSessionManager.DRM_UNSUPPORTED)
                                .createMediaSource(MediaItem.fromUri(uri));
            }
        }
        // source stays null when there is no live data, so the player keeps its current state.
        if(source != null) {
            player.prepare(source);
            player.setPlayWhenReady(true);
        }
    }

    //轮询相关
    public final synchronized void startPolling() {
        // Already started: return so the same tasks are not scheduled twice; stopPolling must run
        // first.
        if(dataStarted) {
            return;
        }
        LiveRoomState data = liveDataStore;
        LiveDataModel liveData = data.liveData;
        if (liveData == null) {
            return;
        }
        if(needsCommentPolling) {
            // While bullets are paused, each bundle saved by a Ready ShareInfo event is scheduled
            // again under its own key; otherwise one comment task is built from the room config
            // and this presenter's id.
            if(bulletPaused) {
                Map<String, Bundle> bundles = data.bundles;
                if(bundles != null) {
                    Iterator<Map.Entry<String, Bundle>> iterator = bundles.entrySet().iterator();
                    while(iterator.hasNext()) {
                        Map.Entry<String, Bundle> entry = iterator.next();
                        scheduleCommentPolling(entry.getValue(), entry.getKey());
                    }
                }
            } else {
                String bulletTaskId = LiveTaskManager.bulletTaskId(presenterId);
                LiveCommentConfigModel config = liveData.getCommentConfig();
                if(config != null) {
                    int pollingInterval = config.getCommentPollingInterval();
                    String url = config.getApiUrl();
                    // An invalid comment API URL skips comment polling but not the detail polling
                    // below.
                    if(URLUtil.isValidUrl(url)) {
                        pollingHelper.startPolling(url, pollingInterval, bulletTaskId);
                    }
                }
            }

            // Restarts the shop ticker, because stopPolling cleared it with the other
            // subscriptions.
            loadShopsEntrance();
        }
        String url = liveData.getDetailUrl();
        if(URLUtil.isNetworkUrl(url)) {
            // Detail polling needs an http or https URL; its fixed task id is what the ArgsHolder
            // handler matches to read status results.
            pollingHelper.startPolling(url, liveData.getDetailRefreshSecond(), "*.view.live.vertical-status");
        }
        // Set even when nothing was scheduled, so later calls stay no-ops until stopPolling.
        dataStarted = true;
    }

    /**
     * Only acts after a start: empties the subscriptions and pending requests under the manager's
     * lock, then resets dataStarted so startPolling can schedule again.
     */
    public final void stopPolling() {
        if(dataStarted) {
            LiveTaskManager pollingHelper = this.pollingHelper;
            synchronized(pollingHelper.lock) {
                pollingHelper.disposables.clear();
                pollingHelper.pendingRequests.clear();
            }
            dataStarted = false;
        }

    }

    /**
     * Reads the interval, defaulting to -1 when missing, and the API URL from a saved comment
     * bundle, and polls it under a bullet task id derived from the given key.
     */
    public final void scheduleCommentPolling(@NonNull Bundle bundle, @NonNull String task) {
        int interval = bundle.getInt("i_polling_interval_key", -1);
        String url = bundle.getString("s_api_url_key");
        String id = LiveTaskManager.bulletTaskId(task);
        pollingHelper.startPolling(url, interval, id);
    }

    /**
     * Acts only on events carrying this presenter's id and only while bullets are paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull ShareInfo shareInfo) {
        String presenterId = shareInfo.label;
        if(!this.presenterId.equals(presenterId) || !bulletPaused) {
            return;
        }
        int state = shareInfo.state;
        ShareInfo.Status2 status2 = ShareInfo.Status2.Ready;
        ShareInfo.Status2[] status2s = ShareInfo.Status2.values();
        // Maps the int state to the Status2 constant with the same value; a state matching none
        // stays Ready.
        for (ShareInfo.Status2 status2Iterator : status2s) {
            if (state == status2Iterator.value) {
                status2 = status2Iterator;
                break;
            }
        }
        status2.name();
        switch (status2) {
            // Ready stores the bundle under the event key, so startPolling can reschedule it after
            // a pause, and schedules it now; an event without extras is ignored.
            case Ready -> {
                LiveRoomState dataStore = this.liveDataStore;
                if(dataStore.liveData != null) {
                    Bundle extras = shareInfo.extras;
                    if (extras != null) {
                        String extra = shareInfo.key;
                        // The bundle map is created lazily on the first Ready event.
                        if (dataStore.bundles == null) {
                            dataStore.bundles = new HashMap<>();
                        }
                        dataStore.bundles.put(extra, extras);
                        scheduleCommentPolling(shareInfo.extras, shareInfo.key);
                    }
                }
            }
            case ShareEvent -> this.showShareDialog();
            // NoReady forgets the saved bundle and, under the manager's lock, removes the task's
            // pending entry and its subscription so polling for that key stops.
            case NoReady -> {
                String taskId = LiveTaskManager.bulletTaskId(shareInfo.key);
                LiveRoomState dataStore = this.liveDataStore;
                String key = shareInfo.key;
                Map<String, Bundle> bundles = dataStore.bundles;
                if(bundles != null) {
                    bundles.remove(key);
                }
                LiveTaskManager pollingHelper = this.pollingHelper;
                synchronized(pollingHelper.lock) {
                    var task = pollingHelper.pendingRequests.remove(taskId);
                    if (task != null) {
                        pollingHelper.disposables.remove(task);
                    }
                    pollingHelper.pendingRequests.remove(taskId);
                }
            }
            default -> {

            }
        }
    }

    /**
     * Registration is paired with unregistration in onLiveDestroy; events sent before ON_CREATE
     * are not received.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onLiveCreate() {
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onLiveDestroy() {
        // Unregistering first keeps late polling results from reaching the presenter while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        playerView.showShutterSnapshot();
        playerView.setOnItemClickListener(null);
        playerView.shopsEntranceLottie.destroy();
        RmtApplication application = RmtApplication.getInstance();
        // Clears each banner target so Glide stops loading into views that are going away.
        for (CustomTarget<Drawable> target : bannerLoader.targets) {
            if (target != null) {
                BundleUtils.glide(application).clear(target);
            }
        }
        // Disposes the subscriptions and cancels every task, unlike stopPolling which only clears
        // them.
        pollingHelper.disposables.dispose();
        pollingHelper.taskManager.cancelAll();
        if(subscribeHelper != null) {
            SubscribeTask subscribeTask = subscribeHelper.subscribeTask;
            if (subscribeTask != null) {
                // Cancels an in-flight subscribe call and drops it.
                subscribeTask.call.cancel();
                subscribeHelper.subscribeTask = null;
            }
        }
        if(bulletSender != null) {
            bulletSender.clearAll();
            bulletSender = null;
        }
        if(shopsDialog != null) {
            shopsDialog.dismiss();
        }
        if(bulletScreenManager != null) {
            bulletScreenManager.release();
        }
        // Dropping these back references keeps the helper and the shared state from calling into a
        // released presenter.
        visibilityHelper.presenter = null;
        liveDataStore.listener = null;
        // The listener is removed before release so no more player callbacks reach this presenter.
        player.removeListener(this);
        player.release();
        lifecycle.removeObserver(this);
        if (pendingRequest != null) {
            pendingRequest = null;
        }
        if(shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * The screen-on flag is always dropped; playback and polling stop only while
     * pauseStopsPlayback holds, and a snapshot then covers the stopped surface.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onLivePause() {
        playerView.setKeepScreenOn(false);
        if(pauseStopsPlayback) {
            player.setPlayWhenReady(false);
            stopPolling();
            playerView.showShutterSnapshot();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onLiveResume() {
        playerView.setKeepScreenOn(true);
        // Resumes playback and polling only if the user did not pause; the shutter image is hidden
        // and its bitmap cleared so it no longer covers the video.
        if(playWhenResumed) {
            player.setPlayWhenReady(true);
            startPolling();
            VerticalLivePlayerView view = playerView;
            ImageView shutter = view.shutterImage;
            if (shutter != null) {
                shutter.setVisibility(View.GONE);
                view.shutterImage.setImageBitmap(null);
            }
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        VerticalLivePlayerView view;
        // For status "5" or "1", running works as a retry toggle. Example: the first error finds
        // running false, sets it and restarts polling; selfFlag then makes the next status poll
        // re-apply the room even if unchanged. A second error finds running true, shows the
        // no-source state and resets running, so a third error retries again.
        if ("5".equals(liveDataStore.sourceType) || "1".equals(liveDataStore.sourceType)) {

            LiveRoomState dataStore = liveDataStore;
            dataStore.selfFlag = true;
            if (dataStore.running.getAndSet(true)) {
                playerView.setNoSourceEnable(true);
                liveDataStore.selfFlag = true;
                playerView.resetLoadingState();
                liveDataStore.running.set(false);
            } else {
                stopPolling();
                startPolling();
            }
        } else {
            // Other statuses show the error layout on black with the retry image; taps on it go to
            // PresenterClickListener.
            view = playerView;
            view.loadingStateLayout.setVisibility(View.VISIBLE);
            view.loadingStateLayout.setBackgroundResource(android.R.color.black);
            view.loadingStateLayout.setOnClickListener(new PresenterClickListener(this));
            view.errorMsgText.setVisibility(View.VISIBLE);
            view.retryFlagImage.setVisibility(View.VISIBLE);
            view.bufferingView.setVisibility(View.GONE);
        }
        int errorType = error.errorCode;
        error.getMessage();
        String status = liveDataStore.sourceType;

    }

    /**
     * READY with playWhenReady clears the loading and no-source states and selfFlag, so later
     * status polls stop forcing a re-apply. BUFFERING shows only the spinner on a transparent,
     * non-clickable layer. Other states are ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY -> {
                if (playWhenReady) {
                    playerView.resetLoadingState();
                    playerView.setNoSourceEnable(false);
                    liveDataStore.selfFlag = false;
                    VerticalLivePlayerView view = playerView;
                    ImageView shutter = view.shutterImage;
                    if (shutter != null) {
                        shutter.setVisibility(View.GONE);
                        view.shutterImage.setImageBitmap(null);
                    }
                }
            }
            case Player.STATE_BUFFERING -> {
                VerticalLivePlayerView view = playerView;
                view.loadingStateLayout.setVisibility(View.VISIBLE);
                view.loadingStateLayout.setBackground(null);
                view.loadingStateLayout.setOnClickListener(null);
                view.errorMsgText.setVisibility(View.GONE);
                view.retryFlagImage.setVisibility(View.GONE);
                view.bufferingView.setVisibility(View.VISIBLE);
            }
            default -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull ArgsHolder holder) {
        // Results from every presenter share this event type, so only bundles carrying this
        // presenter's id are handled.
        Bundle args = holder.args;
        String presenterId = args.getString("s_presenter_id_key");

        LiveDetailInfoModel detailInfoModel;
        if(this.presenterId.equals(presenterId)) {
            if ("*.view.live.vertical-status".equals(args.getString("s_task_id_key"))) {
                detailInfoModel = args.getParcelable("p_status_result_key");
                if (detailInfoModel != null) {
                    LiveRoomState dataStore = this.liveDataStore;
                    String newStatus = detailInfoModel.getLiveStat();
                    String oldStatus = dataStore.sourceType;
                    // 直播中出错后需要重新加载
                    boolean liveRetry = ("5".equals(newStatus) || "1".equals(newStatus)) && dataStore.selfFlag;
                    boolean changed = newStatus != null && !newStatus.equals(oldStatus) || liveRetry;

                    if (changed) {
                        dataStore.sourceType = newStatus;
                        dataStore.detailInfo = detailInfoModel;
                    }

                    if (changed) {
                        this.applyLiveStatus();
                        String status = dataStore.sourceType;
                        // The screen stays on for statuses "1", "3", "5" and "4", and is released
                        // for the others.
                        boolean keepScreenOn = "1".equals(status) || "3".equals(status)
                                || "5".equals(status) || "4".equals(status);
                        this.playerView.setKeepScreenOn(keepScreenOn);
                    }
                }
            } else {
                LiveRoomState liveDataStore = this.liveDataStore;
                // Comment results are processed while holding the shared state's monitor.
                synchronized(liveDataStore) {
                    LiveCommentDataModel result;
                    String event = args.getString("s_task_id_key");
                    result = args.getParcelable("p_bullet_list_result_key");
                    // Only bullet task ids are handled; the task key is the id with its first 28
                    // characters dropped, and other ids are ignored.
                    String taskId = LiveTaskManager.isBulletTask(event) ? event.substring(28) : null;

                    if (taskId != null) {
                        LiveRoomState.Listener listener = liveDataStore.listener;

                        if(listener != null) {
                            // The listener is this presenter until onLiveDestroy clears it, so
                            // results arriving after that are not displayed.
                            listener.onBulletCommentsLoaded(args, taskId);
                        }
                        if(result != null) {
                            ApiInfoModel apiInfo = args.getParcelable("p_comment_url_info_obj_key");
                            // The pre URL is stored through putExtra only when no info is recorded
                            // yet for this task.
                            if (apiInfo != null) {
                                Map<String, ApiInfoModel> apiInfos = liveDataStore.apiInfos;
                                if(apiInfos != null) {
                                    if(apiInfos.get(taskId) == null) {
                                        liveDataStore.putExtra(taskId, apiInfo.getPreUrl());
                                    }
                                } else {
                                    liveDataStore.putExtra(taskId, apiInfo.getPreUrl());
                                }
                            }
                            // The info object is recorded under the state's lock, even when the
                            // bundle had none, once a comment result is present.
                            synchronized(liveDataStore.lock) {
                                if(liveDataStore.apiInfos == null) {
                                    liveDataStore.apiInfos = new HashMap<>();
                                }
                                liveDataStore.apiInfos.put(taskId, apiInfo);
                            }
                        }
                    }
                }
            }
        }
    }

}
