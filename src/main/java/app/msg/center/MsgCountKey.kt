package app.msg.center

import com.sylato.rmt.repository.UserMsgCountModel

/**
 * Which unread count a reader wants: the message centre's (its row on the mine tab) or the total
 * (the dot on the bottom tab).
 */
enum class MsgCountKey {
    /**
     * Each entry both reads and clears its own count; a new key must implement both.
     */
    MSG_CENTER {
        override fun countOf(model: UserMsgCountModel) = model.messageCountValue
        override fun markRead(model: UserMsgCountModel) = model.setMessageRead()
    },
    TOTAL {
        override fun countOf(model: UserMsgCountModel) = model.totalCountValue
        override fun markRead(model: UserMsgCountModel) = model.setTotalRead()
    };

    abstract fun countOf(model: UserMsgCountModel): Long

    abstract fun markRead(model: UserMsgCountModel)
}
