/*
 * Immutable holder for one comment entry: its display text, the user name, an optional linked
 * comment data model and an integer type. All four fields are set once by the constructor.
 */
package app.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylato.rmt.repository.LiveCommentDataModel;

public class CommentInfo {
    @NonNull
    public final String text;
    @NonNull
    public final String user;
    /**
     * 关联评论数据
     */
    @Nullable
    public final LiveCommentDataModel comment;
    public final int type;

    public CommentInfo(@NonNull String text, @NonNull String user, @Nullable LiveCommentDataModel comment, int type, boolean isMe) {
        this.text = text;
        this.user = user;
        this.comment = comment;
        this.type = type;
    }
}
