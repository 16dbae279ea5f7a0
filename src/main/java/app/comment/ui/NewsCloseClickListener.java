/*
 * Finishes the hosting activity when the news detail close view is tapped. When the fragment has
 * no activity, getActivity returns null and nothing happens.
 */
package app.comment.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewsCloseClickListener implements View.OnClickListener {
    public final NewsDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public NewsCloseClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
