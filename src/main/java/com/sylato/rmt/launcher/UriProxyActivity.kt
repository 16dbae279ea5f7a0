/*
 * Takes an incoming URI intent and forwards it, closing at once if the intent has no data. Once
 * the activity is resumed, it either hands the URI on or resolves it. If this is the only activity
 * on the app's stack, the URI and extras go to LauncherActivity. Otherwise LaunchViewModel
 * resolves the URI, and a non-empty result is opened through ContentOpenHelper.
 */
package com.sylato.rmt.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.utils.ContentOpenHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UriProxyActivity : BaseActivity() {

    private val launchViewModel: LaunchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        lifecycleScope.launch {
            // The block runs only while the activity is resumed and suspends if it pauses.
            lifecycle.whenResumed {
                val componentNames = RmtApplication.instance.activityCallbacks.activityStack
                // When the stack holds nothing but this proxy, the launcher gets the URI instead
                // of it being opened here.
                if (componentNames.size == 1 && componentNames[0] == componentName) {
                    startActivity(
                        Intent(this@UriProxyActivity, LauncherActivity::class.java).apply {
                            data = uri
                            intent.extras?.let { putExtras(it) }
                        }
                    )
                    finish()
                    return@whenResumed
                }
                launchViewModel.handleUri(uri).collect { traceable ->
                    if (!traceable.isEmpty) {
                        ContentOpenHelper.openContent(this@UriProxyActivity, traceable)
                    }
                    // Finish runs on every emission, so an empty result still closes the proxy.
                    finish()
                }
            }
        }
    }
}
