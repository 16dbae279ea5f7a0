/*
 * Sends the statistics request when invoked for the StartApp event, logging entry and any failure;
 * any other event is only logged.
 */
package app.launcher

import androidx.lifecycle.LiveDataScope
import app.log2.logMessage
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppRepository

class StatisticsSendFlow (
        val uiScene: StatisticsViewModel.StatisticsEvent,
) {

    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        logMessage(msg = "in sendStatistics uiScene ${uiScene.name} OkHttp");
        if (uiScene == StatisticsViewModel.StatisticsEvent.StartApp) {
            // Errors, including network failures, are logged and caught, so a failed send does not
            // throw out of invoke.
            try {
                val response = AppRepository.getMainService()
                        .sendStatistics(
                                ApiCommonManager.getInstance().getStatAppUrl());
            } catch (ex1: Throwable) {
                logMessage(msg = "sendStatistics uiScene ${uiScene.name} OkHttp error ${ex1.message}");
            }
        }
    }

}
