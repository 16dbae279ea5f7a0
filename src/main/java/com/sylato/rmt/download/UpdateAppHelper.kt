/*
 * Checks the server for an app update on behalf of a BaseActivity and, when a newer build with a
 * URL is reported, shows a MaterialDialog with an AppUpdateView at the bottom. Unforced checks are
 * throttled by IntervalTimer. The request runs on the IO dispatcher inside a liveData builder and
 * its result bundle is observed on the activity's lifecycle. The last show time is saved on show,
 * and the dialog reference is cleared on dismiss. The helper registers itself as a lifecycle
 * observer when built, then dismisses the dialog and unregisters on destroy.
 */
package com.sylato.rmt.download

import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData

import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView

import app.update.ClearDialogRefAction
import app.update.GetUpdateAppInfoJob
import app.update.IntervalTimer
import app.update.SaveDialogShowTimeAction
import app.update.ShowUpdateDialogJob
import app.update.UpdateSpHolder
import app.log2.log as appLog
import app.main.core.util.isWithinDays

import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.repository.UpdateAppDataModel
import com.sylato.rmt.settings.SettingsActivity

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.toast.ToastFactory

class UpdateAppHelper(
    private val mAttachOwner: BaseActivity
) : LifecycleObserver {

    /**
     * Resolved lazily from the activity's ViewModelStore, so it is shared with other viewModels()
     * users of the same activity.
     */
    private val viewModel: UpdateAppViewModel by mAttachOwner.viewModels()


    private val lifecycleOwner: LifecycleOwner = mAttachOwner

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    var updateDialog: MaterialDialog? = null

    private val intervalHelper : IntervalTimer = IntervalTimer()

    val sharedPreferencesHolder: UpdateSpHolder = UpdateSpHolder()

    init {
        mAttachOwner.lifecycle.addObserver(this)
    }

    fun checkUpdate(
        isForceCheck: Boolean
    ) {
        // unforced checks run at most once an hour
        if (!isForceCheck && !intervalHelper.checkInterval(3600000L)) {
            appLog(message = "in UpdateAppHelper not ExceedInterval---->")
            return
        }
        // Each call builds and observes a new LiveData that runs the job once; the observer goes
        // away when the activity is destroyed.
        liveData(
            Dispatchers.IO
        ) { GetUpdateAppInfoJob(viewModel).run(this) }.observe(
            lifecycleOwner,
            { response ->

                appLog(message = "TimerIntervalHelper in setStartTimer")

                // The timer restarts when any response arrives, failed ones included, not when the
                // request starts.
                intervalHelper.startTimer = System.currentTimeMillis()

                // A bundle counts only if its state flag is true; otherwise model is null and the
                // else branch runs.
                val apiResponse = response.takeIf {
                    it.getBoolean("b_response_state_key", false)
                }

                val model = apiResponse?.run {
                    getParcelable<UpdateAppDataModel>("p_update_obj_key")
                }

                if (model != null && model.url != null) {

                    appLog(message = "in UpdateAppHelper 2 ---->")

                    // notified lives in the companion object, so the settings list refreshes at
                    // most once per process across all helpers.
                    if (!notified) {
                        notified = true
                        when (val current = mAttachOwner) {
                            is SettingsActivity -> {
                                current.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    val sp = sharedPreferencesHolder.sharedPreferences
                    // A stored 0 is treated as never shown, which gives null, so withinFixedTime
                    // is null and the dialog is allowed.
                    val lastShowTime = sp.getLong("l_update_dialog_show_time_key", 0L)
                        .takeIf { it != 0L }
                    val withinFixedTime = lastShowTime?.isWithinDays(TimeUnit.MILLISECONDS)

                    // For example, an unforced check without a forced notice, whose last show is
                    // within the isWithinDays window, shows nothing.
                    if ((isForceCheck || model.isForceNotice) || (withinFixedTime != true)) {
                        val dialog = MaterialDialog(mAttachOwner)
                        dialog.title(text = model.title)
                        dialog.message(text = model.description)
                        val bottomView = AppUpdateView(mAttachOwner)
                        bottomView.setUpdateData(model)
                        // Collection runs in the activity's lifecycleScope and is cancelled when
                        // the activity is destroyed.
                        mAttachOwner.lifecycleScope.launch {
                            ShowUpdateDialogJob(
                                bottomView,
                                model,
                                this@UpdateAppHelper
                            ).collectEvents()
                        }
                        dialog.customView(view = bottomView)
                        // A forced update cannot be dismissed with back or by tapping outside.
                        dialog.cancelable(!model.isForceUpdate)
                        dialog.onDismiss(ClearDialogRefAction(this))
                        dialog.onShow(SaveDialogShowTimeAction(this))
                        dialog.show()
                        updateDialog = dialog
                    }
                } else {
                    // Failed or no-update replies are reported only on forced checks, preferring
                    // the server's message over the default tip.
                    if (isForceCheck) {
                        val msg = response.getString("s_api_msg_key")
                            ?: mAttachOwner.getString(R.string.app_already_newest_tip)
                        val toast = ToastFactory.createToast(mAttachOwner, msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }

            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        updateDialog?.dismiss()
        mAttachOwner.lifecycle.removeObserver(this)
    }

    companion object {

        /**
         * Process-wide flag shared by every UpdateAppHelper.
         */
        var notified = false

    }

}
