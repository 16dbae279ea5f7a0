/*
 * Shows a block page. It inflates its layout and makes the back button finish the activity. On
 * first creation it observes BlockViewModel's result for the OpenInfoModel parcelled in the
 * extras. That result goes to FragmentSwapObserver together with the extras and a header flag.
 */
package com.sylato.rmt.content

import android.os.Bundle
import androidx.activity.viewModels
import app.arguments.FinishOnClickListener
import app.arguments.FragmentSwapObserver
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityBlockBinding
import com.sylato.rmt.repository.OpenInfoModel

class BlockActivity : BaseActivity() {
  private val viewModel by viewModels<BlockViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityBlockBinding.bind(layoutInflater.inflate(R.layout.activity_block, null))
    setContentView(binding.root)
    binding.blockBackBtn.setOnClickListener(FinishOnClickListener(this))
    if (savedInstanceState == null) {
      // With no extras, nothing is observed.
      intent?.extras?.also {
        viewModel.newsItemFlow(openInfoModel).observe(
          this,
          FragmentSwapObserver(
            this,
            openInfoModel?.isNotShowHeader()?.not() ?: true,
            it
          )
        )
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Read from the extras again on each access.
   */
  val openInfoModel: OpenInfoModel?
    get() = intent?.extras?.getParcelable<OpenInfoModel>("p_open_info_entities")

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
