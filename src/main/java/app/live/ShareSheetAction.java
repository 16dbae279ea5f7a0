/*
 * Kotlin one-argument action that receives a ShareTarget picked from the presenter's share sheet
 * and launches sharing through the presenter's cached pendingRequest.
 */
package app.live;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sylato.rmt.live.VerticalLivePresenter;
import com.sylato.rmt.repository.ShareInfoItemModel;

import app.live.tabs.ShareResultHandler;

import lib.app.share.api.model.ShareTarget;
import com.sylato.share.core.ShareExecutor;

import kotlin.jvm.functions.Function1;

/**
 * Handles the chosen share target. The ShareExecutor is created once and reused; after launching,
 * the share dialog is cancelled if it is showing.
 */
public final class ShareSheetAction implements Function1 {
    public final VerticalLivePresenter presenter;
    public final ShareInfoItemModel shareInfo;

    public ShareSheetAction(VerticalLivePresenter verticalLivePresenter, ShareInfoItemModel shareInfoItemModel) {
        this.presenter = verticalLivePresenter;
        this.shareInfo = shareInfoItemModel;
    }

    @Override
    public final Object invoke(Object obj) {
        VerticalLivePresenter verticalLivePresenter = this.presenter;
        ShareInfoItemModel shareInfoItemModel = this.shareInfo;
        // The argument must be a ShareTarget; otherwise this cast throws.
        ShareTarget shareTarget = (ShareTarget) obj;
        if (verticalLivePresenter.pendingRequest == null) {
            // The executor is stored on the presenter, so its ShareResultHandler keeps the share
            // info from the first call, and later calls with different share info reuse it.
            verticalLivePresenter.pendingRequest = new ShareExecutor((FragmentActivity) verticalLivePresenter.getActivity(), new ShareResultHandler(shareInfoItemModel, verticalLivePresenter.getActivity(), ShareResultInvoker.INSTANCE));
            shareInfoItemModel.getDesc();
            shareInfoItemModel.getLink();
        }
        // The launch happens before the dialog is cancelled, whether the executor was just created
        // or reused.
        verticalLivePresenter.pendingRequest.launch(shareTarget);
        BottomSheetDialog bottomSheetDialog = verticalLivePresenter.shareDialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
        }
        return null;
    }
}
