/*
 * Builds process-wide state when the app starts and runs runtime checks. attachBaseContext
 * installs MultiDex and launches an exit job if the build is debuggable or a tracer is attached,
 * and otherwise starts a background debugger watcher. onCreate publishes the singleton, registers
 * the activity tracker, starts the MSA library, the hijack checker, the downloader and Fresco. It
 * then initializes SdkInitializer only if a browsing choice flag is stored.
 */
package com.sylato.rmt

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.multidex.MultiDex
import androidx.startup.AppInitializer
import app.runtime.DebuggerWatcher
import app.runtime.ExitAppJob
import app.update.DownloaderService
import app.runtime.ActivityNameChecker
import app.toast.ToastFactory
import com.bun.miitmdid.core.JLibrary
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.jaredrummler.android.processes.models.Status
import com.szpmc.rmt.R
import app.launcher.ActivityTracker
import app.launcher.LaunchPrefs
import app.log2.logError as loge
import com.sylato.rmt.init.SdkInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RmtApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instance")
        lateinit var instance: RmtApplication
            private set

        @JvmStatic
        fun getInstance(): RmtApplication = instance
    }

    /**
     * The lazy registers the tracker on first access, so one instance is registered and
     * onTerminate unregisters that same object.
     */
    private val activityCallbacksLazy by lazy {
        ActivityTracker().also { registerActivityLifecycleCallbacks(it) }
    }

    /**
     * SupervisorJob keeps a failing launched job from cancelling the other jobs in this scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val activityCallbacks: ActivityTracker
        get() = activityCallbacksLazy

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)

        // On a debuggable build the exit job is launched and the return skips both the watcher and
        // the TracerPid check.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            appScope.launch(Dispatchers.Main) { ExitAppJob().invoke() }
            return
        }

        if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
            Log.v("RmtApp", "Current process id: ${Process.myPid()}")
        }
        appScope.launch(Dispatchers.IO) { DebuggerWatcher(this@RmtApplication).run() }

        // a non-zero TracerPid means a debugger is attached
        val tracerPid = try {
            // Any failure to read or parse the value counts as no tracer.
            Status.get(Process.myPid()).getValue("TracerPid").toInt() != 0
        } catch (e: Exception) {
            false
        }

        if (tracerPid) {
            appScope.launch(Dispatchers.Main) { ExitAppJob().invoke() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Reading the property forces the lazy, so the tracker is registered during onCreate.
        @Suppress("UNUSED_VARIABLE")
        val callbacks = activityCallbacks

        // A failure here is only logged, and startup goes on.
        try {
            JLibrary.InitEntry(this)
        } catch (e: Exception) {
            loge("msa", "InitEntry error: ${e.message}")
        }

        // Checked against the activity names this package declares. A null array becomes empty,
        // and the callback shows the hijack warning toast.
        AppHijackChecker(ActivityNameChecker(packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty().map { it.name }.toTypedArray()) {
            ToastFactory.createToast(
                    this,
                    getString(
                            R.string.activity_hijack_warning,
                            getString(R.string.app_name)
                    ),
                    Toast.LENGTH_SHORT
            ).show()
        })

        val appContext = applicationContext
        DownloaderService.setup(appContext.applicationContext)
        val config = ImagePipelineConfig.newBuilder(this).build()
        Fresco.initialize(this, config)

        // A missing key reads as 0 here, not -1, so only a stored non-zero value such as 1 or -1
        // starts the SDK at launch.
        val selectedBrowsing = LaunchPrefs(this).getSharedPreferences().getInt(
                "has_select_merely_browsing_flag_key", 0
        )
        if (selectedBrowsing != 0)
            AppInitializer.getInstance(this).initializeComponent(SdkInitializer::class.java)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityCallbacks)
    }
}
