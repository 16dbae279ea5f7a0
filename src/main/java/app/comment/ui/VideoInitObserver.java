/*
 * Handles the video detail response for a news detail fragment. When the fragment has a view, it
 * schedules a NewsDetailRefreshRunnable 500 ms later. On a successful response it copies up to
 * three video entries into the matching adapter rows and re-parses the common data. It then clears
 * the comment paging state, plays the video URL and initialises the comment list; on failure it
 * shows the error UI. playOtherResource chooses a DASH, HLS or progressive ExoPlayer source from
 * the video format and prepares the player with it.
 */
package app.comment.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.sylato.rmt.detail.NewsDetailAdapter;
import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.detail.NewsDetailViewModel;
import com.sylato.rmt.detail.VideoPlayerObserver;
import com.sylato.rmt.repository.VideoInfoModel;

import java.util.ArrayList;
import java.util.Objects;

import app.log2.AppUtils;
import app.log2.VideoFormat;
import app.logging.EventLogger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoInitObserver implements Observer {
    public final NewsDetailFragment fragment;

    @Override
    public final void onChanged(Object o) {
        NewsDetailFragment this_run2 = fragment;
        Bundle bundle_VideoInfo = (Bundle) o;
        Intrinsics.checkNotNullParameter(this_run2, "this$0");
        View view = this_run2.getView();
        if (view != null) {
            // This is scheduled before the success check, so the refresh is posted on failure too.
            view.postDelayed(new NewsDetailRefreshRunnable(this_run2), 500L);
        }
        NewsDetailViewModel.Companion mediaSourceFactory = NewsDetailViewModel.Companion;
        Intrinsics.checkNotNullExpressionValue(bundle_VideoInfo, "videoDetailData");
        if (NewsDetailViewModel.isResponseSuccess(bundle_VideoInfo)) {
            CommentListManager commentItemLocator = this_run2.commentHelper;
            if (commentItemLocator != null) {
                Intrinsics.checkNotNullParameter(bundle_VideoInfo, "changeVideoData");
                NewsDetailAdapter newsDetailAdapterLoc = commentItemLocator.adapter;
                // Entries 0, 1 and 2 of this list go to the first, second and third video rows
                // found by the comment helper. A list of two entries, for example, updates only
                // the first two rows.
                ArrayList<Bundle> currentList = bundle_VideoInfo.getParcelableArrayList("pa_list_ui_array_key");
                if (currentList != null) {
                    Bundle videoData_Bun = (Bundle) CollectionsKt.getOrNull(currentList, 0);
                    if (videoData_Bun != null) {
                        Bundle itemBundle_Bun = commentItemLocator.findFirstVideoItem();
                        if (itemBundle_Bun != null) {
                            // Bundle does not override equals, so this lookup is by identity, and
                            // -1 means the found row is not in the adapter's list.
                            int index = newsDetailAdapterLoc.items.indexOf(itemBundle_Bun);
                            EventLogger.logWithIndex(index, "notifyChangeVideoAlbum index: ", null, 1);
                            if (index != -1) {
                                // putAll merges the new keys into the existing row bundle in place
                                // and keeps any keys the response lacks; notifyItemChanged then
                                // redraws that row.
                                itemBundle_Bun.putAll(videoData_Bun);
                                newsDetailAdapterLoc.notifyItemChanged(index);
                            }
                        }
                    }
                    videoData_Bun = (Bundle) CollectionsKt.getOrNull(currentList, 1);
                    if (videoData_Bun != null) {
                        Bundle itemBundle_Bun = commentItemLocator.findSecondVideoItem();
                        if (itemBundle_Bun != null) {
                            int index = newsDetailAdapterLoc.items.indexOf(itemBundle_Bun);
                            EventLogger.logWithIndex(index, "notifyChangeVideoAlbum index: ", null, 1);
                            if (index != -1) {
                                itemBundle_Bun.putAll(videoData_Bun);
                                newsDetailAdapterLoc.notifyItemChanged(index);
                            }
                        }
                    }
                    videoData_Bun = (Bundle) CollectionsKt.getOrNull(currentList, 2);
                    if (videoData_Bun != null) {
                        Bundle itemBundle_Bun = commentItemLocator.findThirdVideoItem();
                        if (itemBundle_Bun != null) {
                            int index = newsDetailAdapterLoc.items.indexOf(itemBundle_Bun);
                            EventLogger.logWithIndex(index, "notifyChangeVideoAlbum index: ", null, 1);
                            if (index != -1) {
                                itemBundle_Bun.putAll(videoData_Bun);
                                newsDetailAdapterLoc.notifyItemChanged(index);
                            }
                        }
                    }
                }
            }
            // These steps run even when there is no comment helper. They clear the stored
            // comment-list API info and next URL before initCommentList below rebuilds the list.
            this_run2.commonData.parse(bundle_VideoInfo);
            this_run2.commonData.resetApiInfoOfCommentList();
            this_run2.commonData.resetCommentNextUrl();
            VideoInfoModel videoInfoModel = (VideoInfoModel) bundle_VideoInfo.getParcelable("p_video_ui_obj_key");
            if (videoInfoModel != null) {
                VideoFormat contentTypeVideo = AppUtils.getVideoFormat(videoInfoModel);
                String videoUrl = videoInfoModel.getUrl();
                Uri videoUri = videoUrl == null ? null : Uri.parse(videoUrl);
                // A missing URL is only logged and no playback starts; the comment list is still
                // initialised.
                if (videoUri == null) {
                    String message = "VideoNewsDetail onInitVideo videoUrl is null !!!";
                    AppUtils.log(null, message, 1);
                } else {
                    playOtherResource(this_run2.videoPlayerObserver, contentTypeVideo, videoUri);
                }
            }
            this_run2.initCommentList();

        } else {

            this_run2.showErrorUi(null);
        }
    }

    /**
     * Switches the observer's player to a new URI. It stops the player, builds a media source for
     * the format from the shared dataSourceFactory and the DUMMY DRM session manager, prepares the
     * player with it, then calls restorePlayWhenReady. All three arguments must be non-null.
     */
    private static void playOtherResource(VideoPlayerObserver playerObserver, VideoFormat format, Uri mediaUri) {
        Objects.requireNonNull(playerObserver);
        Intrinsics.checkNotNullParameter(format, "mimeType");
        Intrinsics.checkNotNullParameter(mediaUri, "mediaUri");
        String message = Intrinsics.stringPlus("VideoNewsDetail playOtherResource mediaUri: ", mediaUri);
        AppUtils.log(null, message, 1);
        // stop() halts the player before the new source is
        // prepared.
        playerObserver.getPlayer().stop();
        SimpleExoPlayer player = playerObserver.getPlayer();
        DefaultDataSourceFactory dataSourceFactory = VideoPlayerObserver.dataSourceFactory;
        Intrinsics.checkNotNullParameter(format, "mimeType");
        Intrinsics.checkNotNullParameter(mediaUri, "mediaUri");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        //构建DrmSessionManager
        DrmSessionManager drmSessionManager = DrmSessionManager.DUMMY;
        Intrinsics.checkNotNullExpressionValue(drmSessionManager, "getDummyDrmSessionManager<ExoMediaCrypto>()");


        //视频格式
        BaseMediaSource mediaSource;
        // Ordinal mapping: 0 gives DASH, 1 gives HLS and 2 gives progressive. Any higher ordinal
        // throws NoWhenBranchMatchedException, so a VideoFormat constant beyond ordinal 2 makes
        // this method throw.
        switch (format.ordinal()) {
            case 2:
                //ProgressiveMediaSource媒体源
                ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManagerProvider(item -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                Intrinsics.checkNotNullExpressionValue(progressiveMediaSource, "{\n                    ProgressiveMediaSource.Factory(dataSourceFactory)\n                        .setDrmSessionManager(drmSessionManager)\n                        .createMediaSource(mediaUri)\n                }");
                mediaSource = progressiveMediaSource;
                break;
            case 1:
                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManagerProvider(item -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                Intrinsics.checkNotNullExpressionValue(hlsMediaSource, "{\n                    HlsMediaSource.Factory(dataSourceFactory)\n                        .setDrmSessionManager(drmSessionManager)\n                        .createMediaSource(mediaUri)\n                }");
                mediaSource = hlsMediaSource;
                break;
            case 0:
                DashMediaSource dashMediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManagerProvider(item -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                Intrinsics.checkNotNullExpressionValue(dashMediaSource, "{\n                    DashMediaSource.Factory(dataSourceFactory)\n                        .setDrmSessionManager(drmSessionManager)\n                        .createMediaSource(mediaUri)\n                }");
                mediaSource = dashMediaSource;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }


        // restorePlayWhenReady is called only after prepare, so it acts on the newly prepared
        // source rather than the stopped one.
        player.prepare(mediaSource);
        playerObserver.restorePlayWhenReady();
    }

    public VideoInitObserver(final NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
