/*
 * Loads a post's video cover image into the item's video ImageView with Glide, center-cropped and
 * with rounded corners. It first logs the ImageView's current width and height, then starts the
 * load from the item view's context. Both fields must be non-null when it runs.
 */
package app.discussion.post;

import app.log2.AppUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.ItemDiscussionVideoBinding;
import com.sylato.rmt.discussion.DiscussionVideoViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import kotlin.jvm.internal.Intrinsics;

/**
 * 视频封面加载任务
 */
public final class VideoCoverLoadRunnable implements Runnable {

    public final DiscussionVideoViewHolder holder;
    public final String videoCoverUrl;

    @Override
    public final void run() {
        DiscussionVideoViewHolder holder = this.holder;
        String videoCoverUrl = this.videoCoverUrl;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(videoCoverUrl, "$videoCoverUrl");
        AppUtils.logDebug(null,
                "postItemVideoIv.post: " + ((ItemDiscussionVideoBinding) holder.getBinding()).postItemVideoIv.getWidth()
                        + " - " + ((ItemDiscussionVideoBinding) holder.getBinding()).postItemVideoIv.getHeight(), 1);
        // CenterCrop runs before RoundedCornersTransformation, so the corners are cut on the
        // cropped image. The radius is discussion_post_pic_radius in pixels, and the margin is 0.
        BaseRequestOptions options = new RequestOptions()
                .transform(new Transformation[]{new CenterCrop(),
                        new RoundedCornersTransformation(holder.itemView.getContext().getResources()
                                .getDimensionPixelOffset(R.dimen.discussion_post_pic_radius), 0)});
        Intrinsics.checkNotNullExpressionValue(options,
                "RequestOptions().transform(\n                CenterCrop(),\n                RoundedCornersTransformation(\n                    itemView.context.resources\n                        .getDimensionPixelOffset(R.dimen.discussion_post_pic_radius),\n                    0\n                )\n            )");
        // options is held as the base type, so it is cast back to RequestOptions for apply.
        RequestOptions requestOptions = (RequestOptions) options;
        // into() targets the row's ImageView. A later load into the same view, such as when the
        // row is reused, replaces this request.
        app.extension.view.core.bundle.BundleUtils.with(holder.itemView.getContext()).load(videoCoverUrl)
                .apply(requestOptions)
                .into(((ItemDiscussionVideoBinding) holder.getBinding()).postItemVideoIv);
    }

    public VideoCoverLoadRunnable(DiscussionVideoViewHolder holder, String videoCoverUrl) {
        this.holder = holder;
        this.videoCoverUrl = videoCoverUrl;
    }
}
