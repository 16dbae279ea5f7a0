package app.settings

import androidx.lifecycle.liveData
import common.ui.dialog.BottomSheetDialog2
import com.szpmc.rmt.R
import com.sylato.rmt.settings.WriteOffActivity
import kotlinx.coroutines.Dispatchers

class WriteOffConfirmCallback(
    private val wateredActivity: WriteOffActivity
) : (BottomSheetDialog2) -> Unit {
    /**
     * Marks the button as in progress, then starts the write-off request on IO.
     */
    override fun invoke(dialog: BottomSheetDialog2) {
        wateredActivity.setButtonState(R.string.settings_write_offing)
        val receiver = VideoFlowHolder(wateredActivity.viewModel, null)
        // Timeout 0; the observer is tied to the activity's lifecycle, so results stop arriving
        // once it is destroyed.
        val data = liveData(Dispatchers.IO, 0, receiver)
        data.observe(wateredActivity, WriteOffResultObserver(wateredActivity))
    }
}
