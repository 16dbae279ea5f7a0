/*
 * Opens the app's share bottom sheet for a news detail fragment. It does nothing unless the
 * fragment's context is a FragmentActivity and the detail data holds a default share payload. On
 * first use it creates a ShareExecutor and stores it on the presenter. It then shows a new
 * AppShareBottomDialog whose callback receives the presenter, the share info and the dialog.
 */
package app.comment.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.repository.ShareInfoModel;
import com.sylato.rmt.ui.common.AppShareBottomDialog;

import com.sylato.share.core.ShareExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final NewsDetailFragment fragment;
    public final CommentBarPresenter helper;

    @Override
    public final void onClick(View view) {
        final Fragment fragment = this.fragment;
        final CommentBarPresenter helper = this.helper;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Context context = fragment.getContext();
        if (context instanceof FragmentActivity) {
            // Share info comes from the presenter's detail fragment, not from this.fragment; the
            // context check above uses this.fragment.
            ShareInfoModel shareInfoModel = helper.getDetailFragment().commonData.getShareInfoModel();
            Object defaultShareData = shareInfoModel == null ? null : shareInfoModel.getDefaultShare();
            if (defaultShareData != null) {
                // The executor is kept on the presenter, so later clicks reuse it and build no new
                // ShareResultHandler.
                if (helper.getListener() == null) {
                    FragmentActivity activity = (FragmentActivity) context;
                    app.live.tabs.ShareResultHandler f = new app.live.tabs.ShareResultHandler(shareInfoModel.getDefaultShare(), context, null);
                    helper.setListener(new ShareExecutor(activity, f));
                }
                AppShareBottomDialog mAppShareDialog = new AppShareBottomDialog(context);
                mAppShareDialog.showDialog(new ShareDialogCallback(helper, shareInfoModel, mAppShareDialog));
            }
        }
    }

    public ShareClickListener(final NewsDetailFragment fragment, final CommentBarPresenter helper) {
        this.fragment = fragment;
        this.helper = helper;
    }
}
