/*
 * Acts as the launcher entry point, but closes at once if it is not the root of its task.
 * Otherwise it sets up the layout, a loading tip and a looping Lottie animation, then either opens
 * the scanner or starts observing the launch flow. The scanner's result feeds an http or https URL
 * into the cover view model; any other text reopens the scanner with an error toast, and a
 * cancelled scan closes the activity. onResponseSuccess and onResponseFailure continue the launch
 * or reopen the scanner.
 */
package com.sylato.rmt.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.cover.CoverViewModel
import com.sylato.rmt.databinding.ActivityLauncherBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.ext.hasFlag
import com.sylato.rmt.ext.initLoadingTip
import com.sylato.rmt.observeData
import com.sylato.rmt.repository.local.AppConfigPreference
import com.sylato.scanner.InitializerActivity
import app.main.core.util.StatusBarUtils
import app.toast.ToastFactory
import app.launcher.AppHostInitFlow
import app.launcher.CommonApiFlowOf
import app.launcher.LaunchSequenceAction
import app.launcher.LauncherBundleObserver
import app.launcher.NoUpdateHandler
import app.launcher.PlayAnimationTask

class LauncherActivity : BaseActivity() {

    val coverViewModel: CoverViewModel by viewModels()

    val launchViewModel: LaunchViewModel by viewModels()

    val statisticsViewModel: StatisticsViewModel by viewModels()

    var loadingTipBinding: LayoutLoadingTip2Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before the intent is inspected and is used both in the summary string and
        // in the early-exit check.
        val isTaskRoot = isTaskRoot
        intent?.run {


            // These flags only feed the summary string below; none of them changes control flow.
            val isBroughtToFont = hasFlag(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            val isTaskOnHome = hasFlag(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            val isLaunchedFromHistory = hasFlag(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            val isNewDocument = hasFlag(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            val noUserAction = hasFlag(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

            // Summary of the launch intent flags
            val launchActivity =
                "launchActivity: ${componentName}isBroughtToFont: $isBroughtToFont isTaskOnHome: $isTaskOnHome isLaunchedFromHistory: $isLaunchedFromHistory isTaskRoot: $isTaskRoot isNewDocument: $isNewDocument isNoUserAction: $noUserAction"
            // A launcher that is not the root of its task just closes itself
            if (!isTaskRoot) {
                // An Activity must call through to super.onCreate even when it finishes right
                // away, so this call comes before finish and return.
                super.onCreate(savedInstanceState)
                finish()
                return
            }
        }

        // The transparent status bar is applied before super.onCreate and before any content view
        // is set.
        StatusBarUtils.setTransparentStatusBar(window)
        super.onCreate(savedInstanceState)

        val binding = ActivityLauncherBinding.inflate(layoutInflater)

        // The loading tip binds to the launcher's own root view, so its views live inside this
        // layout; the reference is kept in the field.
        val loadingTipBinding = LayoutLoadingTip2Binding.bind(binding.root)
        loadingTipBinding.initLoadingTip()
        this.loadingTipBinding = loadingTipBinding

        binding.apply {
            lottieView.apply {
                // Playback is limited to frames 16 through 55, and PlayAnimationTask is launched
                // only once the lifecycle reaches resumed.
                setMinFrame(16)
                setMaxFrame(55)
                lifecycleScope.launchWhenResumed(PlayAnimationTask(this))
            }
        }

        setContentView(binding.root)

        if ("preview" == "release" && !AppConfigPreference().isHasAppConfig()) {
            startInitializer()
        } else {
            observeLaunchState()
        }
    }

    /** The scanned app config was stored: the launch goes on. */
    fun onResponseSuccess() {
        observeLaunchState()
    }

    /** The scanned app config could not be had: the scanner opens again. */
    fun onResponseFailure() {
        startInitializer()
    }

    private fun startInitializer() {
        // Request code 200 is the value onActivityResult matches to recognize the scanner's reply.
        startActivityForResult(Intent(this,InitializerActivity::class.java), 200)
    }

    fun observeLaunchState() {
        // requestFlow comes from the base view model; observeData wires LaunchSequenceAction to
        // handle data and NoUpdateHandler to handle failures.
        launchViewModel
            .requestFlow(AppHostInitFlow(), CommonApiFlowOf)
            .observeData(this@LauncherActivity) {
                addAction(LaunchSequenceAction(this@LauncherActivity))
                addFailedHandler(NoUpdateHandler(this@LauncherActivity))
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are handled only by super.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.getStringExtra("s_scan_result_key")
                // Only an http or https string passes URLUtil.isNetworkUrl and reaches
                // coverViewModel.liveData, which LauncherBundleObserver watches for this
                // activity's lifecycle; a scan such as "abc" falls to the else branch.
                if (
                    result?.takeIf { URLUtil.isNetworkUrl(result) } != null
                        && coverViewModel.liveData(result).observe(
                            this@LauncherActivity,
                            LauncherBundleObserver(this)
                        ) != null
                ) {

                } else {
                    // The scanner is reopened first, and then the error toast is shown over it.
                    startInitializer()
                    ToastFactory.makeText(this, R.string.scanner_qr_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Any result other than RESULT_OK, such as the user backing out of the scanner,
                // closes the launcher.
                finish()
            }
        }
    }
}
