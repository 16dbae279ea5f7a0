/*
 * Starts the launch sequence once the update step completes: it sends a start-app statistic, runs
 * concurrent init, and builds the activity intents to open.
 */
package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.log2.AppUtils
import com.sylato.rmt.MainActivity
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.launcher.StatisticsViewModel.SendStatisticsObserver
import com.sylato.rmt.launcher.StatisticsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

internal class LaunchSequenceAction(private val activity: LauncherActivity) : (Bundle) -> Unit {


    override fun invoke(bundle: Bundle) {
        AppUtils.logInfo(msg = "Common api complete update")

        val statistics = activity.statisticsViewModel
        val scene = StatisticsViewModel.StatisticsEvent.StartApp
        // The statistic is produced on the IO dispatcher and observed against the activity's
        // lifecycle.
        val statisticssendflow = liveData(Dispatchers.IO) {
            StatisticsSendFlow(scene).invoke(this)
        }
        statisticssendflow.observe(activity,SendStatisticsObserver(scene))

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            LauncherConcurrentInit(activity).invokeSuspend()

        }
        val inti = arrayOf(Intent(activity,MainActivity::class.java))
        // The main screen intent goes first; each flatMapConcat maps the array so far to a flow of
        // arrays and emits those flows in order.
        val intentsFlow = flowOf(inti)
            .flatMapConcat(
                SequenceInitFlow(activity)
            )
            .flatMapConcat(
                CoverInitFlow(activity)
            )
        // the launch intents are only handed over once the splash delay has passed
        val combinedFlow = flowOf(true).onEach {
                // zip pairs first elements: flowOf(true) has one value, so only the first array is
                // used, and it arrives after the later of the 1600 ms delay and the intent chain.
                LaunchDelayTask().invoke(it)
            }.zip(
                intentsFlow
            ) { isResume, intents ->
                ResolveIntentsFunction().invoke(isResume, intents)
            }.catch {Throwable ->
                LaunchErrorLogger().invoke(this, Throwable)

            }

        activity.lifecycleScope.launch {
            CollectLaunchIntents(combinedFlow, activity).invoke(this)
        }
    }
}
