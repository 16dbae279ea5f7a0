/*
 * Drives an app-update download. The update data is stored first, then a later event starts
 * DownloaderService and subscribes a listener that forwards its callbacks to the attached view as
 * numeric states. attach must come before that event, because startDownload does nothing without a
 * view. detach unsubscribes the listener from the running service.
 */
package com.sylato.rmt.repository.local

import android.content.Intent
import android.widget.Toast
import app.toast.ToastFactory
import app.update.DownloadListener
import app.update.DownloaderService
import com.liulishuo.filedownloader.BaseDownloadTask
import com.szpmc.rmt.R
import com.sylato.rmt.download.AppUpdateView
import com.sylato.rmt.repository.UpdateAppDataModel

class AppUpdatePresenter {
    private var mView: AppUpdateView? = null
    private var mDownloaderService: DownloaderService? = null
    /**
     * Set by setUpdateData; handleEvent ignores the start event while this is null.
     */
    private var mUpdateAppDataModel: UpdateAppDataModel? = null

    fun attach(view: AppUpdateView) {
        this.mView = view
    }

    /**
     * Only the service listener is released here; the view reference stays until attach replaces
     * it.
     */
    fun detach() {
        this.mDownloaderService?.let {
            it.removeListener(mDownloadListener)
            mDownloaderService = null
        }
    }

    internal fun getUpdateAppDataModel(): UpdateAppDataModel? = mUpdateAppDataModel

    fun setUpdateData(model: UpdateAppDataModel) {
        mUpdateAppDataModel = model
    }

    /**
     * Returns the view when a download was started, or null when no view is attached.
     */
    private fun startDownload(data: UpdateAppDataModel): AppUpdateView? = mView?.apply {
        val downloadUrl = data.url
        val context = this.context
        val downloadName = data.apkName
        // Along with the URL and file name, the intent passes silent mode off, a retry count of 2
        // and auto-install on.
        DownloaderService.start(
            context,
            Intent(context, DownloaderService::class.java).apply {
                action = "com.myzaker.SYLATO_PHONE.start_download_file"
                putExtra("download_file_url_key", downloadUrl)
                putExtra("download_file_name_key", downloadName)
                putExtra("download_file_is_silent_key", false)
                putExtra("download_file_retry_time_key", 2)
                putExtra("download_apk_auto_install", true)
            }
        ).also {
            mDownloaderService = it

            it.addListener(mDownloadListener)
        }

        val startTip = context.getString(R.string.app_start_download_tip)
            ?: context.getString(R.string.app_already_newest_tip)
        ToastFactory.createToast(context, startTip, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each callback runs the base implementation first, then sends the current view state 1 on
     * error, 2 on every progress callback and 3 on completion.
     */
    private val mDownloadListener: DownloadListener = object : DownloadListener() {

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            mView?.applyState(1)
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            mView?.applyState(2)
        }

        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            mView?.applyState(3)
        }
    }

    /**
     * Only event 11 starts a download, and only once update data has been stored; other values are
     * ignored.
     */
    fun handleEvent(event: Int) {
        if (event == 11) {
            mUpdateAppDataModel?.let {
                startDownload(it)
            }
        }
    }
}
