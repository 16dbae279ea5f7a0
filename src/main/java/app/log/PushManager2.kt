package app.log

import android.content.Context
import android.os.Bundle
import java.util.function.Supplier
import androidx.lifecycle.LifecycleOwner
import com.baidu.android.pushservice.PushConstants
import com.baidu.android.pushservice.PushManager
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper
import core.app.main.settings.push.PushSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The app's push client: starts and stops the push service, keeps the channel id uploaded, and
 * hands arrived and clicked messages on (arrivals to the in-app message, clicks to the content).
 */
class PushManager2 private constructor() {

    val repository = PushRepository()

    /**
     * There is no replay and there are 16 buffered slots, so tryEmit never suspends. With no
     * collector a message is simply lost. With a slow collector, tryEmit fails once 16 messages
     * are waiting.
     */
    private val mEvents = MutableSharedFlow<Pair<PushEvent, Bundle>>(extraBufferCapacity = 16)

    /** Each arrived or clicked message with its bundle. */
    val events: SharedFlow<Pair<PushEvent, Bundle>> get() = mEvents

    private val appContext: Context get() = RmtApplication.instance.applicationContext

    fun init(context: Context) {
        // With push turned off in settings nothing starts here; the service starts only on a later
        // registerPush.
        if (PushSettings.isPushEnable) {
            registerPush()
        }
    }

    fun registerPush() {
        PushManager.startWork(appContext, PushConstants.LOGIN_TYPE_API_KEY, PUSH_API_KEY)
    }

    fun register() = registerPush()

    fun unRegister() {
        PushManager.stopWork(appContext)
    }

    /**
     * Uploads the stored channel id again (the sign-in state it is bound to changed) while owner
     * lives.
     */
    fun bind(owner: LifecycleOwner) {
        // Nothing is uploaded until a channel id has been stored under this key.
        val token = repository.settingsPreference.getPreferences().getString("push_token_key", null)
        if (!token.isNullOrEmpty()) {
            // Observing with owner ties the upload to that lifecycle; the result itself is
            // ignored.
            repository.uploadPushToken(token).observe(owner, ChangeNoopObserverAlt.instance)
        }
    }

    /** Shows a message as the push service would have delivered it. */
    fun showNotification(event: PushEvent, params: Bundle) = dispatch(event, params)

    fun dispatch(event: PushEvent, params: Bundle) {
        // The event is emitted before the click handling, so collectors see the click even when
        // nothing opens.
        mEvents.tryEmit(event to params)
        if (event == PushEvent.CLICKED) {
            params.getString("s_stat_click_url_key")?.takeIf { it.isNotEmpty() }?.let { url ->
                RmtApplication.instance.appScope.launch(Dispatchers.IO) {
                    // Statistics failures are swallowed, and the content opens without waiting for
                    // them.
                    runCatching { AppRepository.mainService.sendStatistics(url) }
                }
            }
            // A click without open info is only counted; nothing opens.
            params.getParcelable<OpenInfoModel>("p_open_info_obj_key")?.let {
                ContentOpenHelper.openContent(appContext, AppUniversalContentConverter.convert(it))
            }
        }
    }

    companion object {
        private const val PUSH_API_KEY = "YOUR_BAIDU_PUSH_API_KEY"

        /**
         * The instance is created on first use. The default lazy is synchronized, so all threads
         * share one instance.
         */
        private val sInstance: PushManager2 by lazy { PushManager2() }

        val holder: Supplier<PushManager2> = Supplier { sInstance }

        @JvmStatic
        fun getInstance(): PushManager2 = sInstance

        @JvmStatic
        fun get(): PushManager2 = sInstance
    }
}
