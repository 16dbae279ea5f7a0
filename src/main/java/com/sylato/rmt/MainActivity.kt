/*
 * Restores the recorded read-state ids from a disk cache, shows the main layout and then picks a
 * startup path from a stored consent flag. With no earlier choice it shows the privacy dialog and
 * waits for a PrivacyEvent. Agreement runs initAfterConsent, and merely browsing runs only the
 * update check. Activity results go on to SinaAPIUtils.
 */
package com.sylato.rmt

import android.content.Intent
import android.os.Bundle
import androidx.startup.AppInitializer
import com.szpmc.rmt.R
import app.cache2.DiskCache
import app.cache2.ReadStateRecorder
import app.launcher.LaunchPrefs
import com.sylato.rmt.download.UpdateAppHelper
import com.sylato.rmt.event.PrivacyEvent
import app.event.observeEvent
import com.sylato.rmt.init.SdkInitializer
import com.sylato.rmt.privacy.PrivacyDialogFragment
import app.log.PushManager2
import com.sylato.rmt.utils.SinaAPIUtils
import java.io.File

class MainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Built while the activity's fields are set up, and shared by the stored-choice path and both
     * dialog outcomes.
     */
    val updateHelper = UpdateAppHelper(this)
    val appSettings = LaunchPrefs()

    override fun isOpenTransition(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReadStateRecorder.getInstance().apply {
            val cacheFolder = File(cacheDir, "ACache")
            store = DiskCache.get(cacheFolder, 50000000L, Int.MAX_VALUE)
            // Only an empty in-memory set is filled, so ids the recorder already holds in this
            // process are kept as they are.
            if (readStates.isEmpty()) {
                // restore the read-state ids kept in the disk cache
                @Suppress("UNCHECKED_CAST")
                (store?.getAsObject("READ_STATE_RECODER") as MutableSet<String>?)?.let { readStates.addAll(it) }
            }
        }
        setContentView(R.layout.activity_main)

        lifecycle.addObserver(ReadStateRecorder.getInstance().observer)

        val sp = appSettings.getSharedPreferences()
        // A missing key reads as -1. Only 0 or 1 count as an earlier choice, so -1 or any other
        // value, such as 2, shows the dialog again.
        val hasSelect = sp.getInt("has_select_merely_browsing_flag_key", -1)
        val hasSelected = hasSelect == 1 || hasSelect == 0
        if (hasSelected) {
            // When this returns true, startup goes no further than the update check, as merely
            // browsing does.
            if (appSettings.needsMerelyBrowsingSelection()) {
                updateHelper.checkUpdate(false)
            } else {
                initAfterConsent()
            }
        } else {
            PrivacyDialogFragment().show(
                    supportFragmentManager,
                    PrivacyDialogFragment::class.java.simpleName
            )

            // Registered only on the dialog path, after the dialog is shown.
            observeEvent<PrivacyEvent>(PrivacyEvent.PRIVACY_EVENT_KEY) { event ->
                // agreeing starts the full initialization
                when (event) {
                    PrivacyEvent.AGREE -> {
                        initAfterConsent()
                    }
                    // Merely browsing only checks for updates and leaves push and SDK setup
                    // undone.
                    PrivacyEvent.MERELY_BROWSING -> {
                        updateHelper.checkUpdate(false)
                    }
                }
            }
        }
    }

    /**
     * Runs the update check first, then push setup, then SdkInitializer through AppInitializer.
     * AppInitializer runs a component once per process, so this call does not repeat an
     * initialization RmtApplication already made.
     */
    fun initAfterConsent() {
        updateHelper.checkUpdate(false)
        PushManager2.getInstance().init(this)
        AppInitializer.getInstance(this).initializeComponent(SdkInitializer::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base handling.
        SinaAPIUtils.get().onActivityResult(this, requestCode, resultCode, data)
    }
}
