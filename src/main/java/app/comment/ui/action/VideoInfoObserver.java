/*
 * Starts playback on a vertical player fragment when a Bundle carrying a video model arrives. The
 * model under p_video_ui_obj_key goes to playVideo. The mode is 0 when
 * s_video_resize_mode_flag_key equals "2" and 4 otherwise, including when the flag is absent.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VerticalPlayerFragment;
import com.sylato.rmt.repository.VideoInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoObserver implements Observer {
    public final VerticalPlayerFragment fragment;

    public VideoInfoObserver(VerticalPlayerFragment verticalPlayerFragment) {
        this.fragment = verticalPlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VerticalPlayerFragment verticalPlayerFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(verticalPlayerFragment, "this$0");
        VideoInfoModel videoInfoModel = null;
        Bundle arguments = verticalPlayerFragment.getArguments();
        if (arguments != null) {
            videoInfoModel = (VideoInfoModel) arguments.getParcelable("P_VIDEO_INFO");
        }
        VideoInfoModel videoInfoModel2 = (VideoInfoModel) bundle.getParcelable("p_video_ui_obj_key");
        // A Bundle without that model plays nothing.
        if (videoInfoModel2 != null) {
            // areEqual handles a null flag, so a missing key picks 4 instead of throwing.
            verticalPlayerFragment.playVideo(videoInfoModel2, !Intrinsics.areEqual(bundle.getString("s_video_resize_mode_flag_key"), "2") ? 4 : 0);
        }
    }
}
