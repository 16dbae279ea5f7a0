/*
 * Marks the message-center count key as read through the shared user message repository.
 */
package app.mine

import app.msg.center.MsgCountKey
import app.msg.center.UserMsgRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.markMsgReadCoroutine() {
    UserMsgRepository.instance.markRead(MsgCountKey.MSG_CENTER)
}
