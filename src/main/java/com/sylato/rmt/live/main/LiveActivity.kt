/*
 * Hosts a LiveFragment in the root container and passes it the OpenInfoModel from the launching
 * intent, stored in its arguments under the same key.
 */
package com.sylato.rmt.live.main

import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.repository.OpenInfoModel

class LiveActivity : BaseActivity(R.layout.activity_deafault_root) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, onCreate returns early and the container stays empty.
        val info = intent?.getParcelableExtra<OpenInfoModel>("arg_open_info_obj_key") ?: return
        // After recreation the fragment manager restores the existing fragment, so adding one only
        // on first creation avoids a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, LiveFragment().apply {
                    kotlin.runCatching {
                        val bds = arguments ?: Bundle()
                        bds.putParcelable("arg_open_info_obj_key", info)
                        arguments = bds
                    }.onFailure { it.printStackTrace() }
                }).commitAllowingStateLoss()
        }
    }
}
