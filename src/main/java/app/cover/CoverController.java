/*
 * Binds the inflated cover views to drag animation, picture fitting and playback state. The
 * constructor inflates the layout when needed and installs a CoverTouchHelper, whose animation
 * frames call updatePosition to move the layout, pause or resume any GIF, and report expansion
 * through the CoverCallback. fitCover runs IntelligentCutter over up to four cut configurations
 * and wraps the first usable FitResult in a FitItem. setMuteState and parseGravity map small codes
 * onto button icons and Gravity flags.
 */
package app.cover;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.szpmc.rmt.R;
import com.sylato.rmt.cover.CoverResourcesLayout;
import com.sylato.rmt.cover.FitResult;

import app.log2.AppUtils;

/**
 * 封面资源显示控制器，处理封面的拖动位移与图片裁切适配
 */
public final class CoverController implements Player.Listener, CoverTouchHelper.TouchCallback {
    // Views
    @NonNull public final CoverResourcesLayout coverLayout;
    public PlayerView playerView;
    public ImageView muteButton;
    public TextView titleText;
    public TextView timeText;
    public ImageView cornerImage;
    public ImageView posterImage;
    public ImageView coverImage;
    public View progressView;

    //data
    public int muteState = View.GONE;
    /**
     * Video view size from the constructor; fitCover fits drawables into this box.
     */
    public int viewWidth;
    public int viewHeight;
    public int playbackState = Player.STATE_IDLE;
    /**
     * True while a drag has stopped the GIF, so updatePosition calls stop and start once per drag
     * instead of on every frame.
     */
    public boolean gifPaused = false;
    public int retryCount = 0;
    public int errorCount = 0;
    public int bounceBackCount = 0;
    public GifDrawable gifDrawable;
    public Bundle savedState;

    public CoverCallback callback;

    /**
     * Inflates the cover layout only once per CoverResourcesLayout: the inflated flag marks that the
     * views and the cloned constraint set already exist, so building a second controller on the
     * same layout does not add a duplicate child tree.
     */
    public CoverController(@NonNull CoverResourcesLayout layout, int videoViewWidth, int videoViewHeight) {
        coverLayout = layout;
        if (coverLayout.inflated) {
            //already inflated.
        } else {
            //Inflate视图，并记录布局的初始约束
            ViewGroup.inflate(coverLayout.getContext(), R.layout.layout_resources_cover, coverLayout);
            coverLayout.constraintSet.clone(coverLayout);
            coverLayout.inflated = true;
        }
        coverLayout.getContext();
        // The helper gets this controller as its callback and the video height as its maximum
        // offset; it casts the callback back to CoverController to dispatch positions.
        coverLayout.setTouchHelper(new CoverTouchHelper(this, videoViewHeight));

        viewWidth = videoViewWidth;
        viewHeight = videoViewHeight;
    }

    public final boolean isUninitialized() {
        return isViewsMissing() || savedState == null;
    }

    /**
     * Checks six views; coverImage and progressView are not part of this test, so they may still
     * be null when it returns false.
     */
    public final boolean isViewsMissing() {
        return playerView == null || muteButton == null || titleText == null || timeText == null ||
                cornerImage == null || posterImage == null;
    }



    /**
     * CoverTouchHelper calls this on each animation frame with isMoving true and at the end with
     * isMoving false. An expanding animation ends with one extra call where isOpening is true,
     * marking the host expanded before the final still call.
     */
    public void updatePosition(float position, boolean isMoving, boolean isOpening) {
        coverLayout.setTranslationY(position);
        if (isMoving) {
            if (!gifPaused) {
                gifPaused = true;
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
            }
        } else {
            if (gifPaused) {
                gifPaused = false;
                if (gifDrawable != null) {
                    gifDrawable.start();
                }
            }
        }
        if (isOpening && callback != null) {
            callback.setExpanded(true);
        }
    }

    public final void setMuteState(int state) {
        // While a checked view is missing nothing changes, not even muteState, so a state set too
        // early is lost.
        if (isViewsMissing()) {
            return;
        }
        muteState = state;
        switch (state) {
            case View.GONE:
                coverLayout.setMuteBtnVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                muteButton.setImageResource(R.drawable.ic_cover_video_unmute);
                coverLayout.setMuteBtnVisibility(View.VISIBLE);
                break;
            default:
                muteButton.setImageResource(R.drawable.ic_cover_video_mute);
                coverLayout.setMuteBtnVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (error == null) {
            return;
        }
        String info = " onPlayerError error:  " + error + " type: " + error.errorCode;
        if (isUninitialized()) {
            return;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppUtils.log("onPlayerStateChanged playWhenReady: " + playWhenReady);
        this.playbackState = playbackState;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Result of fitCover: label is a ratio string H,width:height for the area the picture covers,
     * bottomVisible tells whether a strip is left below it, fitResult holds the matrix.
     */
    public static class FitItem {
        public final String label;
        public final boolean bottomVisible;
        public final FitResult fitResult;

        public FitItem(String label, boolean bottomVisible, FitResult fitResult, CoverBitmapTarget target) {
            this.label = label;
            this.bottomVisible = bottomVisible;
            this.fitResult = fitResult;
        }
    }

    /**
     * Returns the first FitResult with flag 2, 1 or 0; negative flags, the uncropped fallbacks,
     * move on to the next configuration, and null is returned when all four fail.
     */
    public final FitItem fitCover(
            int drawableWidth, int drawableHeight) {
        int viewWidth = this.viewWidth;
        int viewHeight = this.viewHeight;
        int bottomLayoutMinHeight = coverLayout.getContext().getResources().getDimensionPixelSize(R.dimen.cover_bottom_min_height);
        //各种不同的裁切边界
        RectF[] cutConfigRectFArray = {
                new RectF(0F, 0F, 0F, 0F),
                new RectF(0F, -1F, 0F, -1F),
                new RectF(-1F, 0F, -1F, 0F),
                new RectF(-1F, -1F, -1F, -1F)
        };
        // Ordered from most to least preserving: no edge may be cut, then top and bottom free,
        // then left and right free, then every edge free. IntelligentCutter turns a negative edge
        // into half the drawable dimension; zero forbids cutting that edge.
        for (RectF rectF : cutConfigRectFArray) {
            // FitParams takes height before width, hence this argument order.
            FitParams fitParams = new FitParams(
                    drawableHeight, drawableWidth, viewHeight, viewWidth
                    , bottomLayoutMinHeight
                    , rectF
                    , null);
            // With any size below 1 or a negative bottom height, cut returns null on every pass,
            // so the method ends with null.
            boolean isLegal = drawableWidth >= 1
                    && drawableHeight >= 1
                    && viewWidth >= 1
                    && viewHeight >= 1
                    && bottomLayoutMinHeight >= 0;
            fitParams.legal = isLegal;
            FitResult fitResult = new IntelligentCutter(fitParams).cut();
            if (fitResult != null && (
                    fitResult.mFlag == 2
                            || fitResult.mFlag == 1
                            || fitResult.mFlag == 0
            )) {
                FitItem fitItem;
                AppUtils.log("convert fitResult: " + fitResult.mLogoAreaHeight);
                // Flag 0 leaves a strip below the picture, so the label's height drops by it: view
                // 1080 by 1920 with mLogoAreaHeight 200 gives H,1080:1720 and a visible bottom.
                if (fitResult.mFlag != 2
                        && fitResult.mFlag != 1) {
                    fitItem = new FitItem(
                            "H," + viewWidth + ":" + (int) (viewHeight - fitResult.mLogoAreaHeight),
                            true,
                            fitResult, null);
                } else {
                    // Flags 1 and 2 fill the whole view, so the label uses the full height and the
                    // bottom is hidden.
                    fitItem = new FitItem(
                            "H," + viewWidth + ":" + viewHeight,
                            false,
                            fitResult, null);
                }
                if (fitItem != null) {
                    AppUtils.log("getFitResultByApi result: "
                            + fitItem.label + " isBottomVisible: " + fitItem.bottomVisible
                            + " mLogoAreaHeight: " + fitItem.fitResult.mLogoAreaHeight
                            + " minBottomHeight: " + bottomLayoutMinHeight
                    );
                    return fitItem;
                }
            }
        }
        //无论哪个尺寸，一定能够得出正确的结果
        AppUtils.log("getFitResultByApi this is impossible!!!");
        return null;
    }

    /**
     * Codes 1 to 4 go to the corners top-end, bottom-end, bottom-start, top-start, and 0 to
     * NO_GRAVITY; null, empty or any other string gives defaultGravity.
     */
    public final int parseGravity(@Nullable String customGravity, int defaultGravity) {
        if (TextUtils.isEmpty(customGravity)) {
            return defaultGravity;
        }
        int keyInt;
        switch (customGravity) {
            case "1":
                keyInt = Gravity.END | Gravity.TOP;
                break;
            case "2":
                keyInt = Gravity.END | Gravity.BOTTOM;
                break;
            case "3":
                keyInt = Gravity.START | Gravity.BOTTOM;
                break;
            case "4":
                keyInt = Gravity.START | Gravity.TOP;
                break;
            case "0":
                keyInt = Gravity.NO_GRAVITY;
                break;
            default:
                keyInt = defaultGravity;
                break;
        }
        return keyInt;
    }

}
