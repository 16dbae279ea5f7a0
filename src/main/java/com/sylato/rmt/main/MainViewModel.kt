package com.sylato.rmt.main

import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.core.content.res.ResourcesCompat
import app.log2.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.OpenInfoModel
import com.bumptech.glide.Glide

class MainViewModel : AppBaseViewModel() {

    fun resolveColor(color: String?, default: Int): Int {
        // The resource color named by default is the fallback when color is null or cannot be
        // parsed.
        return AppUtils.parseColor(color, ResourcesCompat.getColor(RmtApplication.instance.resources, default, null))
    }

    // Synchronous operation
    @WorkerThread
    fun loadBitmap(bannerUrl: String?): Bitmap {
        // Blocks on submit().get() until the image loads, and throws if the load fails, so it must
        // not run on the main thread.
        return Glide.with(RmtApplication.instance)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .let { it.load(bannerUrl) }
            .submit()
            .get()
    }

    fun buildPagerArgs(openInfo: OpenInfoModel?, tabIndex: Int, fragmentTag: String?, subIndex: Int): ArrayList<Bundle> {
        // For tabIndex 2, tag "home", subIndex 1 this gives "#2-home:1:$0"; the trailing "$0" is
        // literal text.
        val pagerTag = "#$tabIndex-${fragmentTag}:${subIndex}:$0"

        // Always returns exactly one bundle, so the pager shows a single page.
        return arrayListOf<Bundle>().apply {
            Bundle().apply {
                putString("s_item_pager_fragment_tag_key", pagerTag)
                putParcelable("p_open_info_obj_key", openInfo)
            }.run {
                add(this)
            }
        }
    }
}
