/*
 * Shows a swipeable, full-screen pager of thumbnail images passed in the launch Intent. newIntent
 * packs the image list, start position and download-button flag into extras. onCreate wraps each
 * model in a Bundle for the adapter and wires up back, download, swipe-back and page-indicator
 * handling. It then schedules the move to the start page and listens on the preview event channel
 * for this activity's lifecycle.
 */
package com.sylato.rmt.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.imageevent.CloseClickListener
import app.imageevent.DownloadClickListener
import app.imageevent.SetCurrentItemRunnable
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityPreviewBinding
import com.sylato.rmt.preview.adapter.PreviewAdapter
import com.sylato.rmt.repository.ThumbnailPicModel
import app.main.core.util.StatusBarUtils
import support.swipe.back.SwipeBackHelper

class PreviewImageActivity : BaseActivity() {
  lateinit var mBinding: ActivityPreviewBinding

  var thumbnailParams: List<Bundle>? = null

  var adapter = PreviewAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    StatusBarUtils.setTransparentStatusBar(this.window)

    mBinding = ActivityPreviewBinding.inflate(layoutInflater)

    setContentView(mBinding.root)

    mBinding.swipeBackLayout.setSwipeBackPresent(SwipeBackHelper().apply {
      insetView = mBinding.mainInsetTopView
    })
    mBinding.vpPreview.apply {
      adapter = this@PreviewImageActivity.adapter
      registerOnPageChangeCallback(PreviewPageChangeCallback(this@PreviewImageActivity))
    }
    mBinding.previewBackBtn.apply {
      setOnClickListener(CloseClickListener(this@PreviewImageActivity))
    }

    mBinding.previewDownloadBtn.apply {
      setOnClickListener(DownloadClickListener(this@PreviewImageActivity))
      // The button stays visible when the extra is absent.
      visibility =
          if (intent.getBooleanExtra("b_is_download_btn_visible", true)) View.VISIBLE else View.GONE
    }



    // A missing extra leaves thumbnailParams null and the adapter empty. Each model otherwise
    // becomes a Bundle under p_item_key.
    thumbnailParams = intent?.getParcelableArrayListExtra<ThumbnailPicModel>("pa_post_thumbnail_pics")
      ?.map {
        Bundle().apply { putParcelable("p_item_key", it) }
      }
    thumbnailParams?.let {
      adapter.items.addAll(it)
    }
    adapter.notifyDataSetChanged()

    // Posting defers the page change until after onCreate returns and the adapter already holds
    // its items.
    mBinding.vpPreview.post(SetCurrentItemRunnable(mBinding.vpPreview, this))

    common.bus.EventBus.get("preview_event_key").observe(this, ObtainEventObserver(false, this))
  }

  companion object {

    fun newIntent(
      packageContext: Context,
      images: ArrayList<ThumbnailPicModel>,
      position: Int,
      isDownloadBtnVisible: Boolean
    ): Intent {
      return Intent(
          packageContext,
          PreviewImageActivity::class.java
      ).apply {
        // These keys must match the ones onCreate reads back.
        val option = Bundle().apply {
          putParcelableArrayList("pa_post_thumbnail_pics", images)
          putInt("i_post_pic_position", position)
          putBoolean("b_is_download_btn_visible", isDownloadBtnVisible)
        }
        putExtras(option)
      }
    }
  }
}
