/*
 * Glide target that places a loaded drawable as an image span at the front of a prepared bullet
 * text and shows that text in the holder's TextView. If loading fails, the text is shown without
 * the image. The builder passed in is changed in place.
 */
package app.live;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sylato.rmt.live.LiveBulletScreenViewHolder;
import com.sylato.rmt.ui.common.AdaptiveImageSpan;

public class BulletImageTarget extends CustomTarget {
    public final LiveBulletScreenViewHolder holder;
    public final int height;
    public final int padding;
    public final SpannableStringBuilder builder;

    public BulletImageTarget(LiveBulletScreenViewHolder _holder, int _height, int _padding, SpannableStringBuilder _builder) {
        this.holder = _holder;
        this.height = _height;
        this.padding = _padding;
        this.builder = _builder;
    }

    /**
     * Nothing is released here: the span keeps its drawable, and the text view is not reset when
     * Glide clears the load.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        this.holder.textView.setText(this.builder);
    }

    @Override
    public void onResourceReady(@NonNull Object drawable, @Nullable Transition transition) {
        AdaptiveImageSpan adaptiveImageSpan = new AdaptiveImageSpan(this.holder.context, (Drawable) drawable);
        adaptiveImageSpan.setHeight(this.height);
        adaptiveImageSpan.setRightPadding(this.padding);
        adaptiveImageSpan.setTopPadding(10);
        // The span covers characters 0 and 1, so the builder must hold at least two characters or
        // setSpan throws. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        this.builder.setSpan(adaptiveImageSpan, 0, 2, 33);
        this.holder.textView.setText(this.builder);
    }
}
