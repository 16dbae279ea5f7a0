package app.imageevent;

import androidx.viewpager2.widget.ViewPager2;

import com.sylato.rmt.preview.PreviewImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetCurrentItemRunnable implements Runnable {
    public final ViewPager2 viewPager;
    public final PreviewImageActivity activity;

    public SetCurrentItemRunnable(ViewPager2 viewPager2, PreviewImageActivity previewImageActivity) {
        this.viewPager = viewPager2;
        this.activity = previewImageActivity;
    }

    @Override
    public final void run() {
        ViewPager2 viewPager = this.viewPager;
        PreviewImageActivity activity = this.activity;
        PreviewImageActivity.Companion companion = PreviewImageActivity.Companion;
        Intrinsics.checkNotNullParameter(viewPager, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        viewPager.setCurrentItem(activity.getIntent().getIntExtra("i_post_pic_position", 0), false);
    }
}
