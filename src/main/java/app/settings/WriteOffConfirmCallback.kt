/*
 * When the write-off dialog is confirmed, the button is switched to the in-progress text and the
 * write-off emitter runs inside an IO-dispatched liveData. The activity, as lifecycle owner,
 * observes the result.
 */
package app.settings

import androidx.lifecycle.liveData
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R
import com.sylato.rmt.settings.WriteOffActivity
import kotlinx.coroutines.Dispatchers

class WriteOffConfirmCallback(
    private val wateredActivity: WriteOffActivity
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        wateredActivity.setButtonState(R.string.settings_write_offing)
        val receiver = WriteOffAccountEmitter(wateredActivity.viewModel)
        // With a timeout of 0, the block is cancelled as soon as no observer is active, and it
        // only starts once observed.
        val data = liveData(Dispatchers.IO, 0) { receiver.emitWriteOffResult(this) }
        data.observe(wateredActivity, WriteOffResultObserver(wateredActivity))
    }
}
