package app.msg.center

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.authorized.AuthorizedSession
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.UserMsgCountModel
import kotlinx.coroutines.Dispatchers

/**
 * The signed-in user's unread message counts (getUserMessageCount), shared by the mine tab, the
 * bottom tab dot and the message centre; reading a part marks it read here.
 */
class UserMsgRepository private constructor() {

    /** The latest counts; a signed-out user has an empty model (all counts 0). */
    @JvmField
    val msgCountData = MutableLiveData<UserMsgCountModel>()

    /**
     * Each call makes a new mapped LiveData that follows msgCountData.
     */
    fun getMsgCount(msgCountKey: MsgCountKey): LiveData<Long> = msgCountData.map { msgCountKey.countOf(it) }

    /** Asks the server for the counts; emits whether fresh counts arrived. */
    fun getLatestMsgCount(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(refresh())
    }

    private suspend fun refresh(): Boolean {
        // Signed out: counts reset to an empty model and no request is made.
        if (!AuthorizedSession.invokeIfLoggedIn()) {
            msgCountData.postValue(UserMsgCountModel())
            return false
        }
        val response = runCatching {
            // The sKey of the last counts is sent back; empty before any counts arrive.
            AppRepository.mainService.getUserMessageCount(sKey = msgCountData.value?.sKey.orEmpty())
        }.getOrNull()
        // A thrown request becomes null here and is handled like a failed answer.
        val model = response?.data
        if (ApiResponse.isSuccess(response) && model != null) {
            msgCountData.postValue(model)
            return true
        }
        // Keep showing what was known, so the message centre still opens.
        msgCountData.postValue(msgCountData.value ?: UserMsgCountModel())
        return false
    }

    /**
     * Changes the current model in place, then reposts it so observers refresh; does nothing
     * before the first counts.
     */
    fun markRead(msgCountKey: MsgCountKey) {
        val model = msgCountData.value ?: return
        msgCountKey.markRead(model)
        msgCountData.postValue(model)
    }

    fun markTabRead(tab: MsgTab) {
        val model = msgCountData.value ?: return
        when (tab) {
            MsgTab.SYS -> model.setSysMsgRead()
            MsgTab.RELATE_ME -> model.setRelateMeRead()
        }
        msgCountData.postValue(model)
    }

    companion object {
        /**
         * Java sees instance(); getInstance() returns the same lazily created object.
         */
        @get:JvmName("instance")
        val instance: UserMsgRepository by lazy { UserMsgRepository() }

        fun getInstance(): UserMsgRepository = instance
    }
}
