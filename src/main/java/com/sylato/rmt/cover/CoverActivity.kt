package com.sylato.rmt.cover

import android.os.Bundle
import androidx.activity.viewModels
import app.cover.CoverCallback
import app.cover.CoverObserverSetup
import app.cover.CoverSuccessHandler
import app.main.core.observeWithLifecycle
import app.main.core.util.StatusBarUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.CoverModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper

/**
 * Shows the cover picture over the app: a skip button (unless the cover hides it), an automatic
 * skip after the cover's wait seconds, a tap that opens the cover's content, and an upward swipe
 * that reveals the app. A failed answer or picture closes it.
 */
class CoverActivity : BaseActivity(), CoverCallback {

    /**
     * Delegated by viewModels(), so the same instance survives a configuration change of this
     * activity.
     */
    val coverViewModel: CoverViewModel by viewModels()

    val statisticsViewModel: StatisticsViewModel by viewModels()

    lateinit var mCoverPresent: CoverPresent

    private var expanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(window)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cover)
        // Set before either branch below: the cover callbacks read this lateinit property and
        // would throw if it were still unset.
        mCoverPresent = CoverPresent(this, requireViewById(R.id.coverLayout))
        val extras = intent.extras
        // The launcher hands the cover over in the extras; without it the cover is asked for.
        if (extras?.containsKey("p_cover_obj_key") == true) {
            CoverSuccessHandler(this).invoke(extras)
        } else {
            coverViewModel.coverInfo.observeWithLifecycle(this, CoverObserverSetup(this))
        }
    }

    /**
     * Closes the cover; without animation when the app is revealed by the swipe.
     */
    fun finishWithTransition(revealed: Boolean) {
        // Skip, countdown end, a failed picture, a click and the swipe all end up here; this guard
        // lets only the first one finish.
        if (isFinishing) return
        // Stops the countdown so it does not keep updating the skip button while the activity
        // goes.
        mCoverPresent.cancel()
        finish()
        // No enter animation; after the swipe the app is already in view, so there is no fade
        // either.
        overridePendingTransition(0, if (revealed) 0 else android.R.anim.fade_out)
    }

    override fun onShow() {
        // Each call sends the show statistics again, but the countdown starts only once.
        mCoverPresent.cover?.statShowUrls?.let { statisticsViewModel.sendStatistics(it, true) }
        mCoverPresent.startCountDown()
    }

    override fun onHide() {
        finishWithTransition(false)
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // Collapsing only records the state; only expanding closes the cover.
        if (expanded) finishWithTransition(true)
    }

    override fun isExpanded(): Boolean = expanded

    override fun onCoverClick() {
        // With no cover or no open info, a tap is ignored and the cover stays up.
        val cover: CoverModel = mCoverPresent.cover ?: return
        val openInfo = cover.openInfoModel ?: return
        cover.statClickUrls?.let { statisticsViewModel.sendStatistics(it, true) }
        ContentOpenHelper.openContent(this, AppUniversalContentConverter.convert(openInfo))
        finishWithTransition(false)
    }

    override fun onBounceBackRepeated() {
    }
}
