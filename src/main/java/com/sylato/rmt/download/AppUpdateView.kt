/*
 * Holds the update dialog's buttons and progress area and drives them through a small state
 * machine. State 1 is the prompt, state 2 the download and state 3 the install step. State 2 is
 * accepted only from 1 and state 3 only from 2, and a rejected change leaves both the views and
 * dialogState as they were. Button clicks go through sendEvent to the AppUpdatePresenter and are
 * also published on a StateFlow for the dialog's collector. The presenter is attached and detached
 * with the window.
 */
package com.sylato.rmt.download

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.main.core.download.NegativeClickListener
import app.main.core.download.PositiveClickListener

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ViewAppUpdateBinding
import com.sylato.rmt.repository.UpdateAppDataModel
import com.sylato.rmt.repository.local.AppUpdatePresenter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until a change is accepted, so applyState(2) has no effect until state 1 has been
     * entered.
     */
    private var dialogState = 0

    private val binding: ViewAppUpdateBinding

    var presenter: AppUpdatePresenter = AppUpdatePresenter()

    /**
     * Starts at -1 so that the first value seen matches no button code. A StateFlow drops equal
     * values, so sending the same code twice in a row reaches collectors once.
     */
    private val eventFlow: MutableStateFlow<Int> = MutableStateFlow(-1)

    fun getEventFlow(): StateFlow<Int> = eventFlow

    /**
     * A button acted: the presenter handles the code (11 starts the download) and the dialog's
     * collector sees it.
     */
    fun sendEvent(code: Int) {
        presenter.handleEvent(code)
        eventFlow.value = code
    }


    /**
     * These start as the normal exit and install codes; a forced update switches exitStateCode to
     * 12 in state 1.
     */
    var exitStateCode: Int = 10
    var installStateCode: Int = 11

    init {
        // Inflating with this as the root attaches the layout to this view, so binding it finds
        // the buttons and progress bar.
        val view = inflate(context, R.layout.view_app_update, this)
        binding = ViewAppUpdateBinding.bind(view)
        binding.updateDialogPositiveBtn.setOnClickListener(PositiveClickListener(this))
        binding.updateDialogNegativeBtn.setOnClickListener(NegativeClickListener(this))
    }

    /**
     * Returns true only when the change was accepted; for example, applyState(3) while in state 1
     * returns false.
     */
    fun applyState(newState: Int): Boolean {
        var applied = true
        // 1: update prompt, 2: downloading, 3: ready to install
        when (newState) {
            1 -> {
                // This reads the presenter's model, so setUpdateData must hand it over first, as
                // it does.
                presenter.getUpdateAppDataModel()?.let {
                    if (it.isForceUpdate) {
                        exitStateCode = 12
                        binding.updateDialogNegativeBtn.setText(R.string.exit_app)
                    }
                }
                binding.apply {
                    updateDialogNegativeBtn.isVisible = true
                    updateDialogPositiveBtn.isVisible = true
                    updateDialogProgress.isGone = true
                }
            }
            2 -> {
                if (dialogState == 1) {
                    binding.apply {
                        updateDialogProgress.isVisible = true
                        updateDialogNegativeBtn.isGone = true
                        updateDialogPositiveBtn.isGone = true
                    }
                } else {
                    applied = false
                }
            }
            3 -> {
                if (dialogState == 2) {
                    binding.apply {
                        // In state 3 the positive button is reused as the install button and the
                        // negative button stays hidden.
                        updateDialogPositiveBtn.setText(R.string.install_update)
                        updateDialogNegativeBtn.isGone = true
                        updateDialogPositiveBtn.isVisible = true
                        updateDialogProgress.isGone = true
                    }
                } else {
                    applied = false
                }
            }
            else -> {
                applied = false
            }
        }
        if (applied) {
            dialogState = newState
        }
        return applied
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * The model is stored in the presenter before state 1 because state 1 checks it for a forced
     * update.
     */
    fun setUpdateData(model: UpdateAppDataModel) {
        presenter.setUpdateData(model)
        applyState(1)
    }


    private companion object {

        const val DEFAULT_FLAG = 0

    }

}
