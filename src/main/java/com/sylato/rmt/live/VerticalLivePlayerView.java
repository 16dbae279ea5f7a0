/*
 * Builds a vertical live-stream screen on top of the ExoPlayer PlayerView. The constructor looks
 * up each overlay child by id in the layout the super constructor inflated, sets its starting
 * visibility, routes taps through PlayerClickDelegate wrappers that hold this view, and configures
 * the bottom-anchored bullet comment list. Callers then drive the screen through setters that
 * switch groups of children together: the animated current-shop card, the not-live subscribe
 * button, the no-source placeholder, the comment entrance text and the loading or error layer. The
 * final view fields are assigned only after the super constructor returns, so they are still null
 * while PlayerView's own constructor runs.
 */
package com.sylato.rmt.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.live.ControlVisibilityListener;
import app.live.HideOnEndListener;
import app.live.NoOpClickListener;
import app.live.PlayerClickDelegate;
import app.live.PlayerClickListener;
import app.live.ScrollToBottomClickListener;
import app.live.ShowOnStartListener;
import app.live.WindowInsetsHandler;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.szpmc.rmt.R;
import com.sylato.rmt.interest.VLiveTimerBar;
import com.sylato.rmt.live.emoji.LiveEmojiContentView;
import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.sylato.rmt.ui.common.DelegatedClickImageView;
import com.sylato.rmt.utils.CycleLoadingView;

public final class VerticalLivePlayerView extends PlayerView {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Starts true, so the comment entrance allows sending until setSupportSendBullet(false) is
     * called; that setter also restyles sendEntranceText.
     */
    public boolean supportSendBullet = true;
    public boolean verticalImageBgEnabled = true;

    @NonNull
    public final ImageView liveBgImage;
    @NonNull
    public final ImageView noSourceImage;
    @NonNull
    public final TextView noSourceTipText;

    @NonNull
    public final ImageView topBannerImage;
    @NonNull
    public final ImageView bottomBannerImage;
    @NonNull
    public final View backButton;
    @NonNull
    public final View hostHeader;
    @NonNull
    public final ImageView hostIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView attendanceCountText;
    @NonNull
    public final RecyclerView bulletRecyclerView;
    @NonNull
    public final LiveBulletScreenAdapter bulletAdapter;
    @NonNull
    public final View toBottomContainer;

    @NonNull
    public final TextView skipTipText;
    @NonNull
    public final ViewGroup curShopContainer;
    @NonNull
    public final ImageView curShopIcon;
    @NonNull
    public final TextView curShopDescribeText;
    @NonNull
    public final TextView curShopPriceText;
    @NonNull
    public final TextView sendEntranceText;
    @NonNull
    public final View shopsEntrance;
    @NonNull
    public final CustomizedLottieAnimationView shopsEntranceLottie;
    @NonNull
    public final View shareButton;
    @NonNull
    public final View likeButton;
    @NonNull
    public final TextView likeNumText;
    @NonNull
    public final LiveEmojiContentView emojiArea;
    public final ViewGroup controllerStrip;
    public final View playOrPauseButton;

    public final TextView positionText;
    public final TextView durationText;
    public final View fullscreenButton;
    public final ImageView fullscreenIcon;
    public final VLiveTimerBar progressBar;
    @NonNull
    public final PlayerControlView controllerView;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView shutterImage;
    public final View loadingStateLayout;
    public final CycleLoadingView bufferingView;
    public final ImageView retryFlagImage;
    public final TextView errorMsgText;
    @NonNull
    public final View topMask;
    /**
     * Starts true, matching a top mask that is showing when the view is created.
     */
    public boolean topMaskShowing = true;
    @NonNull
    public final View bottomMask;

    /* non living*/
    public final ViewGroup nonLivingContainer;
    public final View nonLivingMask;
    public final ImageView nonLivingBgImage;
    public final TextView nonLivingOverText;
    public final ImageView nonLivingIcon;
    public final TextView nonLivingNameText;
    public final View nonLivingClockIcon;
    public final TextView nonLivingDescribeText;
    public final TextView nonLivingSubscribeText;
    public final ImageView nonLivingSubscribeFlag;
    public final View nonLivingSubscribeButton;

    public final View infoAreaAnchor;

    /**
     * Stays null until setOnItemClickListener is called, so any code that reads it must check for
     * null first.
     */
    @Nullable
    public OnItemClickListener itemClickListener = null;

    public int pendingIndex = 0;

    // Wraps the view's existing click listener (if any) so clicks are routed through this player view
    public final void installClickDelegate(@NonNull View view) {
        // Only a DelegatedClickImageView exposes its current listener. For every other view type
        // originalListener is null, so a click listener set on it earlier is replaced rather than
        // wrapped.
        View.OnClickListener originalListener = view instanceof DelegatedClickImageView ? ((DelegatedClickImageView) view).getOnClickListener() : null;
        view.setOnClickListener(new PlayerClickDelegate(this, originalListener));
    }

    /**
     * Copies the current video frame into the shutter image, so a still picture can cover the
     * video area.
     */
    public void showShutterSnapshot() {
        if (shutterImage == null) return;
        View videoSurfaceView = getVideoSurfaceView();
        // Only a TextureView can hand back its frame as a Bitmap. With a SurfaceView, or with no
        // surface at all, the method does nothing.
        if (videoSurfaceView instanceof TextureView) {
            Bitmap bitmap = ((TextureView) videoSurfaceView).getBitmap();
            // getBitmap may return null, for example before the surface has a frame. A recycled
            // bitmap cannot be drawn, so in both cases the shutter keeps its previous state.
            if (bitmap != null && !bitmap.isRecycled()) {
                shutterImage.setVisibility(VISIBLE);
                shutterImage.setImageBitmap(bitmap);
            }
        }
    }

    public void setCurShopContainerVisibility(int visibility) {
        // Returning early when the visibility already matches keeps repeated calls from restarting
        // the 400 ms animation.
        if (curShopContainer.getVisibility() == visibility) {
            return;
        }
        if (visibility == VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleXAnimate = ObjectAnimator.ofFloat(curShopContainer, "scaleX", 0F, 1F);
            ObjectAnimator scaleYAnimate = ObjectAnimator.ofFloat(curShopContainer, "scaleY", 0F, 1F);
            // Putting the pivot at the container's bottom-left corner (0, its height) makes the
            // card grow up and to the right out of that corner. The show path does not set
            // visibility itself; that is left to the ShowOnStartListener given this view.
            curShopContainer.setPivotX(0F);
            int pivotYEndValue = getResources().getDimensionPixelSize(R.dimen.v_live_cur_shop_container_height);
            curShopContainer.setPivotY(pivotYEndValue);
            ObjectAnimator alphaAnimate = ObjectAnimator.ofFloat(curShopContainer, "alpha", 0, 1.0F);
            set.playTogether(scaleXAnimate, scaleYAnimate, alphaAnimate);
            set.setDuration(400);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.addListener(new ShowOnStartListener(this));
            set.start();
        } else {
            int width = shopsEntrance.getWidth();
            // A width of zero means the entrance has not been laid out yet, so no pivot can be
            // worked out. The call then returns without changing anything, and the card keeps its
            // current visibility.
            if (width <= 0) {
                return;
            }

            // Shrink towards the shops entrance icon
            int[] anchorLocation = new int[2];
            shopsEntrance.getLocationInWindow(anchorLocation);
            int[] shopLocation = new int[2];
            curShopContainer.getLocationInWindow(shopLocation);
            // The pivot is measured from the container's left edge. Example: an entrance 80 px
            // wide at window x 600 and a card at x 40 give 80 / 2 + (600 - 40) = 600. That places
            // the pivot over the entrance's horizontal centre.
            float pivotXEndValue = (float) width / 2 + (anchorLocation[0] - shopLocation[0]);
            int shopHeight = getResources().getDimensionPixelSize(R.dimen.v_live_cur_shop_container_height);
            // Vertically, half the bottom-bar icon size plus the window-y gap works the same way.
            // Example: a 48 px icon at y 1800 and a card at y 1500 give 24 + 300 = 324 px below
            // the card's top.
            float pivotYEndValue = getResources().getDimensionPixelSize(R.dimen.v_live_bottom_bar_icon_len) / 2f + (anchorLocation[1] - shopLocation[1]);
            int x = anchorLocation[0];
            int y = anchorLocation[1];
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleXAnimate = ObjectAnimator.ofFloat(curShopContainer, "scaleX", 1F, 0F);
            ObjectAnimator scaleYAnimate = ObjectAnimator.ofFloat(curShopContainer, "scaleY", 1F, 0F);
            ObjectAnimator alphaAnimate = ObjectAnimator.ofFloat(curShopContainer, "alpha", 0, 1.0F);
            curShopContainer.setPivotX(pivotXEndValue);
            curShopContainer.setPivotY(pivotYEndValue);
            set.playTogether(scaleXAnimate, scaleYAnimate, alphaAnimate);
            set.setDuration(400);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.addListener(new HideOnEndListener(this));
            set.start();
        }
    }

    public void setLikeVisibility(int visibility) {
        // The like count is hidden on every call, including when the button itself is made
        // visible.
        likeNumText.setVisibility(GONE);
        likeButton.setVisibility(visibility);
    }

    public void setNoSourceEnable(boolean enabled) {
        if (enabled) {
            noSourceImage.setVisibility(View.VISIBLE);
            // The placeholder drawable is set only when it is enabled. Disabling clears it with
            // setImageDrawable(null), so the image holds no drawable while hidden.
            noSourceImage.setImageResource(R.drawable.bg_vertical_live_);
            noSourceTipText.setVisibility(View.VISIBLE);
        } else {
            noSourceImage.setVisibility(View.GONE);
            noSourceImage.setImageDrawable(null);
            noSourceTipText.setVisibility(View.GONE);
        }
    }

    public void setNonLivingSubscribeBtnState(boolean isSubscribed) {
        // The subscribe button, flag and text are made visible on every call, whatever their
        // earlier state.
        setSubscribeUIVisibility(VISIBLE);
        if (isSubscribed) {
            nonLivingSubscribeFlag.setImageResource(R.drawable.ic_v_live_subscribed_flag);
            nonLivingSubscribeButton.setBackgroundResource(R.drawable.bg_v_live_subscribed);
            nonLivingSubscribeText.setTextColor(getResources().getColor(R.color.v_live_subscribed_color));
            // Index 1 holds the subscribed label and index 0 the subscribe label. Both are filled
            // in by the constructor.
            nonLivingSubscribeText.setText(subscribeTexts[1]);
        } else {
            nonLivingSubscribeFlag.setImageResource(R.drawable.ic_v_live_subscribe_flag);
            nonLivingSubscribeButton.setBackgroundResource(R.drawable.bg_v_live_subscribe);
            nonLivingSubscribeText.setTextColor(getResources().getColor(R.color.v_live_subscribe_color));
            nonLivingSubscribeText.setText(subscribeTexts[0]);
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setServerLimitation(@Nullable Integer[] limitAry) {
        // Passed straight to the emoji area; the null allowed here is handed on unchanged.
        emojiArea.setServerLimitation(limitAry);
    }

    public void setShopsEntranceVisibility(int visibility) {
        // The entrance view and its Lottie animation are always switched together, so neither one
        // shows without the other.
        shopsEntrance.setVisibility(visibility);
        shopsEntranceLottie.setVisibility(visibility);
    }

    public void setSubscribeUIVisibility(int visibility) {
        nonLivingSubscribeButton.setVisibility(visibility);
        nonLivingSubscribeFlag.setVisibility(visibility);
        nonLivingSubscribeText.setVisibility(visibility);
    }

    public void setSupportSendBullet(boolean supportSendBullet) {
        this.supportSendBullet = supportSendBullet;
        if (supportSendBullet) {
            // The flag picks both the text colour and the wording, so the entrance always shows
            // either the send tip or the forbidden tip.
            sendEntranceText.setTextColor(getResources().getColor(R.color.v_live_comment_tip_color));
            sendEntranceText.setText(R.string.send_bullet_tip_text);
        } else {
            sendEntranceText.setTextColor(getResources().getColor(R.color.v_live_not_support_comment_tip_color));
            sendEntranceText.setText(R.string.send_bullet_forbid_tip_text);
        }
    }

    /**
     * Hides the whole loading layer and each of its parts. It also clears the layer's background
     * and click listener, so a listener set for an earlier state no longer reacts to taps.
     */
    public void resetLoadingState() {
        loadingStateLayout.setVisibility(GONE);
        loadingStateLayout.setBackground(null);
        loadingStateLayout.setOnClickListener(null);
        errorMsgText.setVisibility(GONE);
        retryFlagImage.setVisibility(GONE);
        bufferingView.setVisibility(GONE);
    }

    public VerticalLivePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLivePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These flags let the layout extend behind the status and navigation bars. The insets
        // listener registered at the end of the constructor then handles the system-bar space.
        this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Each lookup expects the id to be in the layout the super constructor inflated. A missing
        // id returns null and makes the next call on that view fail.
        liveBgImage = findViewById(R.id.verticalLiveBg);
        liveBgImage.setImageDrawable(new ColorDrawable(Color.BLACK));

        noSourceImage = findViewById(R.id.vLiveNoSourceIv);
        noSourceTipText = findViewById(R.id.vLiveNoSourceTipTv);

        topBannerImage = findViewById(R.id.v_live_top_banner);
        bottomBannerImage = findViewById(R.id.v_live_bottom_banner);
        backButton = findViewById(R.id.v_live_back_btn);
        backButton.setVisibility(View.GONE);
        installClickDelegate(backButton);

        hostHeader = findViewById(R.id.v_live_host_header);
        hostIcon = findViewById(R.id.vLiveHostIcon);
        titleText = findViewById(R.id.vLiveTitleTv);
        // INVISIBLE, unlike GONE, keeps the header's space in the layout while its icon and title
        // are removed.
        hostHeader.setVisibility(View.INVISIBLE);
        hostIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);

        attendanceCountText = findViewById(R.id.v_live_attendance_count);
        attendanceCountText.setVisibility(View.INVISIBLE);
        infoAreaAnchor = findViewById(R.id.v_live_info_area_anchor);
        // Any click listener makes the view clickable, so the anchor takes taps in its area
        // instead of letting them pass to the views beneath.
        infoAreaAnchor.setOnClickListener(NoOpClickListener.INSTANCE);
        bulletRecyclerView = findViewById(R.id.v_live_bullet_container);
        bulletAdapter = new LiveBulletScreenAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bulletRecyclerView.setLayoutManager(linearLayoutManager);
        // Stacking from the end keeps the bullet list pinned to the bottom, so new comments show
        // up next to the input area.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setItemPrefetchEnabled(true);
        // A fixed size tells the RecyclerView that adapter changes never resize it, so inserting
        // comments does not trigger a full relayout.
        bulletRecyclerView.setHasFixedSize(true);
        SimpleItemAnimator itemAnimator = new VLiveItemAnimator();
        // With change animations off, an updated comment row is redrawn in place instead of
        // cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        bulletRecyclerView.setItemAnimator(itemAnimator);
        bulletRecyclerView.setAdapter(bulletAdapter);

        toBottomContainer = findViewById(R.id.v_live_to_bottom_container);
        toBottomContainer.setVisibility(View.GONE);
        // The jump-to-bottom control starts hidden and gets a click listener built from this
        // player view.
        toBottomContainer.setOnClickListener(new ScrollToBottomClickListener(this));

        skipTipText = findViewById(R.id.vLiveSkipTipTv);
        curShopContainer = findViewById(R.id.v_live_cur_shop_container);
        curShopIcon = findViewById(R.id.v_live_cur_shop_icon);
        curShopDescribeText = findViewById(R.id.v_live_cur_shop_describe);
        curShopPriceText = findViewById(R.id.v_live_cur_shop_price);
        curShopContainer.setVisibility(View.GONE);
        installClickDelegate(curShopContainer);


        sendEntranceText = findViewById(R.id.v_live_send_entrance);
        installClickDelegate(sendEntranceText);

        shopsEntrance = findViewById(R.id.v_live_shops_entrance);
        installClickDelegate(shopsEntrance);
        shopsEntranceLottie = findViewById(R.id.v_live_lottie_shops_entrance);
        shareButton = findViewById(R.id.v_live_share_btn);
        installClickDelegate(shareButton);
        likeButton = findViewById(R.id.v_like_btn);
        installClickDelegate(likeButton);

        likeNumText = findViewById(R.id.v_like_num);
        likeNumText.setVisibility(GONE);
        emojiArea = findViewById(R.id.v_live_emoji_area);
        // Pass the emoji area's measured size once layout has produced a non-zero size
        emojiArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first layout pass, or while the view is GONE, width and height are
                // zero. The listener then stays registered and tries again on the next layout.
                int offsetX = emojiArea.getWidth();
                int offsetY = emojiArea.getHeight();
                if (offsetX == 0 || offsetY == 0) {
                    return;
                }
                // The listener removes itself after the first non-zero size, so the emoji area
                // receives its measured size only once.
                emojiArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                emojiArea.setWidth(offsetX);
                emojiArea.setHeight(offsetY);
            }
        });

        controllerStrip = findViewById(R.id.v_live_controller_strip);
        playOrPauseButton = findViewById(R.id.livePlayOrPauseBtn);
        positionText = findViewById(R.id.exo_position);
        durationText = findViewById(R.id.exo_duration);
        fullscreenButton = findViewById(R.id.liveFullscreenBtn);
        fullscreenIcon = findViewById(R.id.liveFullscreenIcon);
        progressBar = findViewById(R.id.exo_progress);
        controllerView = findViewById(R.id.exo_controller);

        // The play and pause buttons are looked up inside the ExoPlayer controller view rather
        // than in this view directly.
        ImageView play = controllerView.findViewById(R.id.exo_play);
        ImageView pause = controllerView.findViewById(R.id.exo_pause);

        installClickDelegate(play);
        installClickDelegate(pause);

        playButton = play;
        pauseButton = pause;
        shutterImage = findViewById(R.id.exo_shutter);
        loadingStateLayout = findViewById(R.id.v_live_loading_state_layout);
        loadingStateLayout.setVisibility(View.GONE);
        bufferingView = findViewById(R.id.v_live_buffering);
        // Both cycle drawables are set up front, so the buffering spinner uses the white line and
        // background whenever it is shown.
        bufferingView.setCustomCycleLineResourceId(R.drawable.ic_loading_cycle_white_line);
        bufferingView.setCustomCycleBgResourceId(R.drawable.ic_loading_cycle_white_bg);
        retryFlagImage = findViewById(R.id.v_live_retry_flag);
        errorMsgText = findViewById(R.id.v_live_error_msg);
        topMask = findViewById(R.id.v_live_top_mask);

        // PlayerView calls this listener whenever its built-in controller is shown or hidden.
        setControllerVisibilityListener(new ControlVisibilityListener(this));
        bottomMask = findViewById(R.id.v_live_bottom_mask);
        // subscribeTexts is declared further down, but field initializers run before the rest of
        // the constructor body, so the array already exists here.
        subscribeTexts[0] = getResources().getString(R.string.v_live_subscribe_text);
        subscribeTexts[1] = getResources().getString(R.string.v_live_subscribed_text);
        /* non living*/
        nonLivingContainer = findViewById(R.id.v_live_non_living_container);
        nonLivingMask = findViewById(R.id.v_live_non_living_mask);
        nonLivingBgImage = findViewById(R.id.v_live_non_living_bg);
        nonLivingOverText = findViewById(R.id.non_living_over_txt);
        nonLivingIcon = findViewById(R.id.v_live_non_living_icon);
        nonLivingNameText = findViewById(R.id.v_live_non_living_name);
        nonLivingClockIcon = findViewById(R.id.non_living_clock_icon);
        nonLivingDescribeText = findViewById(R.id.non_living_describe_txt);
        nonLivingSubscribeText = findViewById(R.id.non_living_subscribe_txt);
        nonLivingSubscribeFlag = findViewById(R.id.non_living_subscribe_flag);
        nonLivingSubscribeButton = findViewById(R.id.non_living_subscribe_btn);
        // The not-live host icon uses a PlayerClickListener. Unlike the other controls, it does
        // not get an installClickDelegate wrapper.
        nonLivingIcon.setOnClickListener(new PlayerClickListener(this));

        installClickDelegate(nonLivingSubscribeButton);

        // Window insets are handed to a WindowInsetsHandler that holds this view. This complements
        // the fullscreen layout flags set at the start of the constructor.
        ViewCompat.setOnApplyWindowInsetsListener(this, new WindowInsetsHandler(this));
    }

    public void setVerticalImageBgEnable(boolean verticalImageBgEnable) {
    }

    @Size(2)
    public final String[] subscribeTexts = new String[2];

    public interface OnItemClickListener {
        /**
         * The action is a plain int code. This interface defines no constants for its values.
         */
        void onControlClicked(int action);
    }
}
