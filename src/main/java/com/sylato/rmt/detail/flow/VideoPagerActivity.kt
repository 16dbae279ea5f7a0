/*
 * Full-screen host for one VideoPagerFragment in rootContainer, with a transparent status bar and
 * a black navigation bar.
 */
package com.sylato.rmt.detail.flow

import android.graphics.Color
import android.os.Bundle
import app.main.core.util.StatusBarUtils
import app.main.core.util.StatusBarUtils.setNavigationBarColor
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

/**
 * 视频Pager的统一容器
 */
class VideoPagerActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        StatusBarUtils.setTransparentStatusBar(this)
        setStatusBarBackground(Color.TRANSPARENT)
        setNavigationBarColor(window, Color.BLACK)
        (supportFragmentManager.findFragmentById(R.id.rootContainer) ?: (intent.extras ?: Bundle.EMPTY).let { bundle ->
            VideoPagerFragment().apply {
                try {
                    val bundle_ = arguments ?: Bundle()
                    bundle_.putAll(bundle);arguments = bundle_
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }).run {
            // commitAllowingStateLoss commits even after state is saved, at the cost of that
            // transaction possibly being lost on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, this)
                .commitAllowingStateLoss()
        }
    }

}
