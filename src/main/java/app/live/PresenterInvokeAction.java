/*
 * Kotlin no-argument action that clears pauseStopsPlayback and then opens the comment dialog from
 * the presenter's bullet sender. It returns null as its result.
 */
package app.live;

import com.szpmc.rmt.R;
import com.sylato.rmt.live.VerticalLivePresenter;

import kotlin.jvm.functions.Function0;

public final class PresenterInvokeAction implements Function0 {
    public final VerticalLivePresenter presenter;

    public PresenterInvokeAction(VerticalLivePresenter verticalLivePresenter) {
        this.presenter = verticalLivePresenter;
    }

    @Override
    public final Object invoke() {
        VerticalLivePresenter verticalLivePresenter = this.presenter;
        verticalLivePresenter.pauseStopsPlayback = false;
        verticalLivePresenter.getActivity().getString(R.string.send_bullet_tip_text);
        CommentPresenter commentPresenter = verticalLivePresenter.bulletSender;
        // With no bullet sender the flag is still cleared, but no dialog opens.
        if (commentPresenter != null) {
            commentPresenter.openCommentDialog();
        }
        return null;
    }
}
