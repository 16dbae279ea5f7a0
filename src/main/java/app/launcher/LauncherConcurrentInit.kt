package app.launcher

import com.sylato.rmt.launcher.LauncherActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * description： LauncherActivity 异步初始化（传入 activity）
 */
class LauncherConcurrentInit(private val activity: LauncherActivity) {

    suspend fun invokeSuspend() {
        activity.launchViewModel
        // 授权过期提示
        val collector = ExpireTipCollector(activity)
        // Only the latest login status is handled; collectLatest drops a slower earlier collect
        // when a newer value arrives, while the flow itself runs on the IO dispatcher.
        flow(LoginStatFlow())
                .flowOn(Dispatchers.IO)
                .collectLatest { collector.collect(it) }
    }
}
