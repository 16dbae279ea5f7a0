/*
 * Loads a remote image into an ImageView through BundleUtils and records each request's target in
 * a list. A URL that fails URLUtil.isValidUrl hides the view at once. A valid URL starts a load
 * whose ImageTarget shows the view, scales the drawable uniformly to the view's width and resizes
 * the view's layout to the scaled height. A failed load hides the view. Destroying the target
 * drops its view reference, so later callbacks do nothing.
 */
package app.live;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sylato.rmt.RmtApplication;

import app.extension.view.core.bundle.BundleUtils;

import app.main.core.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 图片加载器
 */
public final class ImageLoader {
    /**
     * loadImage appends one target for each valid URL, and nothing in this class removes entries.
     */
    public final @NonNull
    ArrayList<CustomTarget<Drawable>> targets = new ArrayList<>();

    public void loadImage(@NonNull ImageView view, @Nullable String url) {
        final RmtApplication application = RmtApplication.getInstance();
        if (URLUtil.isValidUrl(url)) {
            ImageTarget imageTarget = new ImageTarget(view);
            BundleUtils.with(application)
                    .load(url)
                    .into(imageTarget);
            targets.add(imageTarget);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static class ImageTarget extends CustomTarget<Drawable> {
        public @Nullable
        ImageView imageView;

        public ImageTarget(@NonNull ImageView view) {
            imageView = view;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                int srcWidth = resource.getIntrinsicWidth();
                int srcHeight = resource.getIntrinsicHeight();
                int viewWidth = imageView.getWidth();
                imageView.getHeight();
                //宽度未知时使用屏幕宽度
                viewWidth = viewWidth == 0 ? StatusBarUtils.getScreenWidth(imageView.getContext()) : viewWidth;
                if (viewWidth != 0) {
                    // For example, a 500x300 drawable in a view 1000 wide gives scale 2.0 and
                    // scaleHeight 600. The layout becomes 1000x600 and the matrix doubles both
                    // axes.
                    float scale = (1.0f * viewWidth) / srcWidth;
                    float scaleHeight = srcHeight * scale;
                    matrix.setScale(scale, scale);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = viewWidth;
                    params.height = (int) scaleHeight;
                    imageView.setLayoutParams(params);
                }
                // When no width was found, the matrix is still applied and is then the identity.
                imageView.setImageMatrix(matrix);
                imageView.setImageDrawable(resource);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Because onDestroy clears imageView, the callbacks check it before touching the view.
            imageView = null;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (imageView == null) {
                return;
            }
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
