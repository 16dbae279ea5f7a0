/*
 * Handles the comment dialog's send button: given the typed text, it chooses the post URL and
 * submits a send task through the presenter's runner. It returns null as the result of the Kotlin
 * function type.
 */
package app.live;

import android.webkit.URLUtil;

import com.szpmc.rmt.R;
import com.sylato.rmt.detail.AppCommentDialog;
import com.sylato.rmt.repository.LiveCommentConfigModel;
import com.sylato.rmt.repository.LiveDataModel;

import kotlin.jvm.functions.Function1;

/**
 * 发送评论点击按钮文字事件
 */
public final class SendCommentCallback implements Function1 {
    public final CommentPresenter presenter;

    @Override
    public final Object invoke(Object input) {
        final CommentPresenter presenter = this.presenter;
        final String text = (String) input;
        // Clicks are ignored while a send is in flight; dismissCommentDialog clears the flag.
        if (!presenter.sending) {
            if (presenter.commentDialog != null) {
                presenter.commentDialog.getCommentButton().setText(R.string.comment_sending_text);
            }
            // A valid presenter.commentUrl takes precedence; otherwise the URL comes from the live
            // data's comment config, or is null.
            final String url;
            if (URLUtil.isValidUrl(presenter.commentUrl)) {
                url = presenter.commentUrl;
            } else {
                final LiveDataModel liveData = presenter.repository.liveData;
                if (liveData != null) {
                    // 用户评论API地址
                    final LiveCommentConfigModel comment = liveData.getCommentConfig();
                    if (comment != null) {
                        url = comment.getCommentUrl();
                    } else {
                        url = null;
                    }
                } else {
                    url = null;
                }
            }
            // Nothing is submitted without a valid URL. Otherwise the text becomes the draft
            // before the submit, because onComplete builds the bullet from draftText.
            if (URLUtil.isValidUrl(url)) {
                presenter.draftText = text;
                presenter.sending = true;
                presenter.requestRunner.submitTask("*.view.live.vertical-send-comment", url, text, presenter);
            }
        }
        return null;
    }

    public SendCommentCallback(CommentPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
