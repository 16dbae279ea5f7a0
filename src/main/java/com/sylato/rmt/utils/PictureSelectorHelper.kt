package com.sylato.rmt.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Opens the gallery (PictureSelector) for the media chooser: chooseType 0 all media, 1 images,
 * 2 videos; at most [maxSelectNum] items (one when it is 1 or less), files up to [fileSizeKb] KB when
 * it is above 0. The result goes to [listener].
 */
class PictureSelectorHelper {

    fun create(
        activity: Activity,
        chooseType: Int,
        listener: OnResultCallbackListener<LocalMedia>,
        fileSizeKb: Int,
        maxSelectNum: Int
    ) {
        val mimeType = when (chooseType) {
            1 -> SelectMimeType.ofImage()
            2 -> SelectMimeType.ofVideo()
            else -> SelectMimeType.ofAll()
        }
        val selector = if (activity is FragmentActivity) PictureSelector.create(activity) else PictureSelector.create(activity as Context)
        selector.openGallery(mimeType)
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(if (maxSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(maxSelectNum.coerceAtLeast(1))
            .setMaxVideoSelectNum(maxSelectNum.coerceAtLeast(1))
            .isWithSelectVideoImage(chooseType == 0)
            .apply { if (fileSizeKb > 0) setSelectMaxFileSize(fileSizeKb.toLong()) }
            .forResult(listener)
    }

    /** The selector's thumbnails, drawn with Glide. */
    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
