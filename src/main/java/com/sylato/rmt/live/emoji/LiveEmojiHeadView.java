/*
 * Builds a square burst badge anchored to the bottom of its parent: eight thin lines, all centered
 * and rotated in 45-degree steps, plus a centered avatar image on top. The lines start invisible
 * and share one color, picked at random as red or blue. The avatar starts hidden at half scale.
 * setSnsUserInfo assigns a default avatar drawable only when the author has no icon. Otherwise the
 * icon URL is only stored.
 */
package com.sylato.rmt.live.emoji;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.szpmc.rmt.R;
import com.sylato.rmt.repository.AuthorModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class LiveEmojiHeadView extends FrameLayout {

    public ImageView avatarView;
    public int sunshineHeight;
    public int avatarSize;
    public int emojiSize;
    public int contentHeight;
    public Random random;
    public HeadViewListener listener;
    public String iconUrl;
    public int contentWidth;
    public View sunshineLine0;
    public View sunshineLine45;
    public View sunshineLine90;
    public View sunshineLine135;
    public View sunshineLine180;
    public View sunshineLine225;
    public View sunshineLine270;
    public View sunshineLine315;
    public ArrayList<Animator> animators;

    public LiveEmojiHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * nextInt(2) yields 0 or 1 with equal odds, choosing red for 0 and blue for 1.
     */
    private int getSunshineLineColor() {

        int nextInt = random.nextInt(2);
        int sunShineLineColor;

        switch (nextInt) {
            case 0:
                sunShineLineColor = ContextCompat.getColor(getContext(),
                                                           R.color.live_emoji_sunshine_color_red);
                break;
            case 1:
                sunShineLineColor = ContextCompat.getColor(getContext(),
                                                           R.color.live_emoji_sunshine_color_blue);
                break;
            default:
                sunShineLineColor = ContextCompat.getColor(getContext(),
                                                           R.color.live_emoji_sunshine_color_red);
        }

        return sunShineLineColor;
    }

    /**
     * Besides creating the line, this adds it to this layout as a side effect, so call order fixes
     * the child order. The line uses a fixed resource width and the current sunshineHeight, and
     * starts invisible.
     */
    private View getSunshineView() {
        View sunshineView = new View(getContext());
        LayoutParams params = new LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.live_emoji_subshine_width),
                sunshineHeight);

        params.gravity = Gravity.CENTER;
        addView(sunshineView, params);
        sunshineView.setVisibility(View.INVISIBLE);
        return sunshineView;
    }

    /**
     * Draws one color and applies it to all eight lines, so they always match; the lines must
     * already exist. Calling again picks a new shared color.
     */
    public final void applyLineColor() {
        int color = getSunshineLineColor();
        sunshineLine0.setBackgroundColor(color);
        sunshineLine45.setBackgroundColor(color);
        sunshineLine90.setBackgroundColor(color);
        sunshineLine135.setBackgroundColor(color);
        sunshineLine180.setBackgroundColor(color);
        sunshineLine225.setBackgroundColor(color);
        sunshineLine270.setBackgroundColor(color);
        sunshineLine315.setBackgroundColor(color);
    }

    public final void initViews() {
        animators = new ArrayList<>();
        random = new SecureRandom();

        emojiSize = getResources().getDimensionPixelOffset(R.dimen.live_emoji_head_emoji_size);
        // sunshineHeight must be read before the getSunshineView calls below, which size each line
        // with it.
        sunshineHeight =getResources().getDimensionPixelOffset(R.dimen.live_emoji_subshine_height);

        LayoutParams params = new LayoutParams(emojiSize, emojiSize);
        // The layout is a square of emojiSize anchored to the bottom of its FrameLayout parent.
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);

        sunshineLine0 = getSunshineView();
        sunshineLine45 = getSunshineView();
        sunshineLine90 = getSunshineView();
        sunshineLine135 = getSunshineView();
        sunshineLine180 = getSunshineView();
        sunshineLine225 = getSunshineView();
        sunshineLine270 = getSunshineView();
        sunshineLine315 = getSunshineView();

        applyLineColor();

        // Each line is centered in this layout and rotates about its own center, so the bars cross
        // at the middle.
        sunshineLine0.setRotation(0);
        sunshineLine45.setRotation(45);
        sunshineLine90.setRotation(90);
        sunshineLine135.setRotation(135);
        sunshineLine180.setRotation(180);
        sunshineLine225.setRotation(225);
        sunshineLine270.setRotation(270);
        sunshineLine315.setRotation(315);

        // The avatar is added after the lines, so FrameLayout draws it above them. It starts GONE
        // at half scale.
        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setVisibility(GONE);
        avatarSize = getResources().getDimensionPixelOffset(R.dimen.live_emoji_size);

        LayoutParams params1 = new LayoutParams(avatarSize, avatarSize);
        params1.gravity = Gravity.CENTER;
        addView(avatarView, params1);

        avatarView.setScaleX(0.5f);
        avatarView.setScaleY(0.5f);
    }

    public void setListener(HeadViewListener listener) {
        this.listener = listener;
    }


    public interface HeadViewListener {
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    /**
     * A null model is ignored. The default avatar is set only when the icon is empty; a non-empty
     * icon is kept in iconUrl, and no image is set for it here.
     */
    public void setSnsUserInfo(AuthorModel authorModel) {
        if (authorModel == null) {
            return;
        }
        iconUrl = authorModel.getIcon();
        if (TextUtils.isEmpty(authorModel.getIcon())) {
            avatarView.setImageResource(R.drawable.ic_circle_avatar);

        }

    }

}
