/*
 * Plays a single video full screen. start packs a video URI, a format name and an optional author
 * picture and name into Intent extras. onCreate reads them back and hands the URI and format to a
 * VideoPlayerObserver tied to the player view. It then fills in the author avatar and name.
 */
package com.sylato.rmt.interest

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import app.log2.VideoFormat

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityVideoBinding
import com.sylato.rmt.detail.VideoPlayerObserver

import app.main.core.util.StatusBarUtils

class VideoActivity : BaseActivity() {
    private val playerObserver = VideoPlayerObserver()
    private lateinit var mBinding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityVideoBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)
        StatusBarUtils.setStatusBarColor(window, Color.BLACK, this)

        // A missing type falls back to MP4; a present one has to be the exact name of a
        // VideoFormat constant, which is how start writes it.
        val videoType: VideoFormat = intent?.extras?.getString(KEY_ARG_VIDEO_TYPE)?.let {
            VideoFormat.valueOf(it)
        } ?: VideoFormat.MP4

        // Without a URI extra, Uri.EMPTY is passed on to the player.
        val videoUri: Uri =
            intent?.extras?.getParcelable(KEY_ARG_VIDEO_URI) ?: ERROR_URI

        playerObserver.attachPlayer(videoType, videoUri, mBinding.videoPlayerView, this)

        // The avatar is loaded with Glide and circle-cropped only when a picture string was
        // passed; otherwise the view is left untouched.
        findViewById<ImageView>(R.id.videoAuthorIconIv)?.apply {
            intent?.extras?.getString(KEY_ARG_AUTHOR_PIC)?.let { authorPic ->
                com.bumptech.glide.Glide.with(this).load(authorPic).transform(CircleCrop()).into(this)
            }
        }

        intent?.extras?.getString(KEY_ARG_AUTHOR_NAME)?.let {
            findViewById<TextView>(R.id.videoAuthorNameTv)?.text = it
        }
    }

    companion object Launcher {
        private const val KEY_ARG_VIDEO_URI = "arg_video_uri_key"
        private const val KEY_ARG_VIDEO_TYPE = "arg_video_type_key"
        private const val KEY_ARG_AUTHOR_PIC = "arg_author_pic_key"
        private const val KEY_ARG_AUTHOR_NAME = "arg_author_name_key"
        private val ERROR_URI = Uri.EMPTY

        fun start(
            packageContext: Context,
            videoUri: Uri,
            videoType: VideoFormat,
            authorPic: String?,
            authorName: String?,
        ) {
            val intent = Intent(packageContext, VideoActivity::class.java)
            intent.putExtra(KEY_ARG_VIDEO_URI, videoUri)
            // The format is stored by its enum name so that onCreate can rebuild it with valueOf.
            intent.putExtra(KEY_ARG_VIDEO_TYPE, videoType.name)
            intent.putExtra(KEY_ARG_AUTHOR_PIC, authorPic)
            intent.putExtra(KEY_ARG_AUTHOR_NAME, authorName)
            packageContext.startActivity(intent)
        }
    }
}
