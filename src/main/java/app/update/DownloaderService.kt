/*
 * Keeps one downloader for the whole process, built on the application context, which starts
 * FileDownloader tasks from intents and passes their callbacks on to registered listeners. setup
 * initialises FileDownloader and the instance; start reuses that instance and returns it so
 * callers can add a DownloadListener. Each task gets its own Relay, which forwards progress,
 * completion and errors, and after completion may write the APK into a PackageInstaller session
 * and commit it.
 */
package app.update

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Environment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloads a file named by a start intent (download_file_url_key, download_file_name_key,
 * download_file_retry_time_key, download_apk_auto_install) into the app's download folder through
 * FileDownloader, retrying as asked, and reports to its listeners; a finished APK is handed to the
 * package installer when asked to.
 */
class DownloaderService private constructor(private val context: Context) {

    /**
     * Copy-on-write, so relays can iterate it while listeners are added or removed; addIfAbsent
     * keeps one listener from receiving each callback twice.
     */
    private val listeners = CopyOnWriteArrayList<DownloadListener>()

    fun addListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    private fun handle(intent: Intent) {
        if (intent.action != ACTION_START_DOWNLOAD) return
        val url = intent.getStringExtra("download_file_url_key") ?: return
        // Without a name the last URL segment is used: a URL ending in "/files/app.apk" saves as
        // "app.apk".
        val name = intent.getStringExtra("download_file_name_key") ?: url.substringAfterLast('/')
        val retries = intent.getIntExtra("download_file_retry_time_key", 0)
        val autoInstall = intent.getBooleanExtra("download_apk_auto_install", false)
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files folder is used then.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        FileDownloader.getImpl().create(url)
            .setPath(File(dir, name).absolutePath)
            .setAutoRetryTimes(retries)
            .setListener(Relay(autoInstall))
            .start()
    }

    /** Hands FileDownloader's callbacks on to the listeners. */
    private inner class Relay(private val autoInstall: Boolean) : DownloadListener() {
        /**
         * Only progress, completed and error are relayed; pending, paused and warn keep the empty
         * base bodies.
         */
        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) =
            listeners.forEach { it.progress(task, soFarBytes, totalBytes) }

        override fun completed(task: BaseDownloadTask?) {
            listeners.forEach { it.completed(task) }
            // Listeners hear of completion first; installing needs both the autoInstall flag and
            // an ".apk" path.
            val path = task?.targetFilePath ?: return
            if (autoInstall && path.endsWith(".apk")) install(File(path))
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) = listeners.forEach { it.error(task, e) }
    }

    private fun install(apk: File) {
        // A failure while creating, writing or committing the session is caught here, and no
        // install takes place.
        runCatching {
            val installer = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = installer.createSession(params)
            installer.openSession(sessionId).use { session ->
                apk.inputStream().use { input ->
                    session.openWrite("update.apk", 0, apk.length()).use { output ->
                        input.copyTo(output)
                        // fsync makes sure the written bytes reach storage before the session is
                        // committed.
                        session.fsync(output)
                    }
                }
                // The session id as request code keeps one PendingIntent per session; setPackage
                // limits the status broadcast to this app, and FLAG_MUTABLE lets the installer add
                // its status extras.
                val statusIntent = PendingIntent.getBroadcast(
                    context, sessionId, Intent(ACTION_INSTALL_STATUS).setPackage(context.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                session.commit(statusIntent.intentSender)
            }
        }
    }

    companion object {
        const val ACTION_START_DOWNLOAD = "com.myzaker.SYLATO_PHONE.start_download_file"
        private const val ACTION_INSTALL_STATUS = "com.myzaker.SYLATO_PHONE.install_status"

        /**
         * Volatile plus the second check inside synchronized in get means concurrent first calls
         * build only one instance.
         */
        @Volatile
        private var instance: DownloaderService? = null

        /** Sets FileDownloader up with the application context; RmtApplication calls it first. */
        @JvmStatic
        fun setup(context: Context) {
            // The application context is kept, so the instance never holds on to an activity.
            FileDownloader.setup(context.applicationContext)
            get(context)
        }

        private fun get(context: Context): DownloaderService = instance ?: synchronized(this) {
            instance ?: DownloaderService(context.applicationContext).also { instance = it }
        }

        /** Starts the download the intent names and returns the downloader to listen to. */
        @JvmStatic
        fun start(context: Context, intent: Intent): DownloaderService =
            get(context).also { it.handle(intent) }
    }
}
