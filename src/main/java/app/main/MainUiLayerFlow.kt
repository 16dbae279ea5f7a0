/*
 * Fetches main-screen style data from the main service, passing the app style currently held by
 * ApiCommonManager.
 */
package app.main

import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppRepository

// 按当前的应用风格请求主界面的 UI 层数据
internal class MainUiLayerFlow {
    suspend operator fun invoke() =
        AppRepository.getMainService().getAppStyle(ApiCommonManager.getInstance().getAppStyle())
}
