/*
 * Binds one live comment to a TextView row and defines BulletItem, the value each row shows. Host
 * comments (type 3) get their own background. When they also carry a valid URL and spannable text,
 * a bitmap is loaded through Glide and handed, with the text builder, to a BulletImageTarget.
 * Other types show their text on the plain bullet background.
 */
package com.sylato.rmt.live;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.live.BulletImageTarget;

import app.extension.view.core.bundle.BundleUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.BorderedRoundCrop;

public final class LiveBulletScreenViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final Context context;

    public LiveBulletScreenViewHolder(@NonNull View itemView) {
        super(itemView);

        this.textView = itemView.findViewById(R.id.v_live_bullet_item);
        // Uses simple line breaking with normal hyphenation. Inter-word justification is added
        // only on API 26 and above, where setJustificationMode exists.
        this.textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        this.textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        this.context = itemView.getContext();
    }

    public void bind(@NonNull BulletItem item) {
        final CharSequence text = item.text;
        if (item.type == 3) {
            this.textView.setBackgroundResource(R.drawable.bg_v_live_item_bullet_host);

            // Both checks must pass: the URL must be valid and the text must be a
            // SpannableStringBuilder. Otherwise the host text is shown as it is.
            if (URLUtil.isValidUrl(item.url) && text instanceof SpannableStringBuilder) {
                final SpannableStringBuilder builder = (SpannableStringBuilder) text;

                final String url = item.url;

                final int square = context.getResources()
                        .getDimensionPixelSize(R.dimen.v_live_comment_host_icon_square);
                final int borderColor = context.getResources().getColor(R.color.v_live_border_color);
                final int corners = context.getResources()
                        .getDimensionPixelSize(R.dimen.v_live_comment_host_icon_radius);
                final int rightPadding = context.getResources()
                        .getDimensionPixelSize(R.dimen.v_live_comment_host_icon_right_padding);

                // The bitmap is requested at square by square pixels and cached on disk in both
                // source and transformed forms. It is center-cropped, then given bordered round
                // corners. This branch sets no text itself; the builder goes to BulletImageTarget
                // together with this holder.
                BundleUtils.glide(context)
                        .asBitmap()
                        .load(url)
                        .override(square, square)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(),
                                new BorderedRoundCrop(
                                        context,
                                        corners,
                                        0,
                                        0,
                                        borderColor,
                                        15
                                )
                        )
                        .into(new BulletImageTarget(this, square, rightPadding, builder));
            } else {
                textView.setText(text);
            }

        } else {
            // Text and background are both set on every bind, so a recycled host row loses its
            // host background.
            this.textView.setText(text);
            this.textView.setBackgroundResource(R.drawable.bg_v_live_item_bullet);
        }
    }

    /**
     * Immutable row value. Type 3 marks a host comment, url is read only for those, and extras
     * feeds timeline rows in the adapter.
     */
    public static final class BulletItem {

        public final int type;

        @NonNull
        public final CharSequence text;

        public final String tag;

        @Nullable
        public final String url;

        @Nullable
        public final Bundle extras;

        /**
         * Copies field references, so text and extras stay shared with the source item.
         */
        public BulletItem(LiveBulletScreenViewHolder.BulletItem another) {
            this.type = another.type;
            this.text = another.text;
            this.tag = another.tag;
            this.url = another.url;
            this.extras = another.extras;
        }

        public BulletItem(
                int type,
                @NonNull CharSequence text,
                @NonNull String tag,
                @Nullable String url,
                @Nullable Bundle extras
        ) {
            this.type = type;
            this.text = text;
            this.tag = tag;
            this.url = url;
            this.extras = extras;
        }
    }

}
