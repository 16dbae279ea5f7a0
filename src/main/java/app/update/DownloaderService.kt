package app.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file named by a start intent (download_file_url_key, download_file_name_key,
 * download_file_retry_time_key, download_apk_auto_install) into the app's download folder,
 * retrying as asked, and reports to its listeners; a finished APK is handed to the package
 * installer when asked to.
 */
class DownloaderService private constructor(private val context: Context) {

    private val listeners = CopyOnWriteArrayList<DownloadListener>()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var running: DownloadTask? = null

    fun addListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    private fun handle(intent: Intent) {
        if (intent.action != ACTION_START_DOWNLOAD) return
        val url = intent.getStringExtra("download_file_url_key") ?: return
        val name = intent.getStringExtra("download_file_name_key") ?: url.substringAfterLast('/')
        val retries = intent.getIntExtra("download_file_retry_time_key", 0)
        val autoInstall = intent.getBooleanExtra("download_apk_auto_install", false)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val task = DownloadTask(url, File(dir, name).absolutePath)
        // One download at a time: a second start for the same file joins the running one.
        if (running?.path == task.path) return
        running = task
        executor.execute {
            var error: Throwable? = null
            for (attempt in 0..retries) {
                error = runCatching { download(task) }.exceptionOrNull() ?: break
            }
            running = null
            if (error == null) {
                post { it.completed(task) }
                if (autoInstall && task.path.endsWith(".apk")) install(File(task.path))
            } else {
                post { it.error(task, error) }
            }
        }
    }

    private fun download(task: DownloadTask) {
        val target = File(task.path)
        val temp = File(task.path + ".tmp")
        client.newCall(Request.Builder().url(task.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val body = response.body ?: throw IllegalStateException("empty body")
            task.totalBytes = body.contentLength()
            task.soFarBytes = 0
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var lastReport = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        task.soFarBytes += read
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= 200) {
                            lastReport = now
                            post { it.progress(task, task.soFarBytes.toInt(), task.totalBytes.toInt()) }
                        }
                    }
                }
            }
        }
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) throw IllegalStateException("can't move ${temp.name}")
    }

    private fun install(apk: File) {
        runCatching {
            val installer = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = installer.createSession(params)
            installer.openSession(sessionId).use { session ->
                apk.inputStream().use { input ->
                    session.openWrite("update.apk", 0, apk.length()).use { output ->
                        input.copyTo(output)
                        session.fsync(output)
                    }
                }
                val statusIntent = PendingIntent.getBroadcast(
                    context, sessionId, Intent(ACTION_INSTALL_STATUS).setPackage(context.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                session.commit(statusIntent.intentSender)
            }
        }
    }

    private fun post(action: (DownloadListener) -> Unit) {
        mainHandler.post { listeners.forEach(action) }
    }

    companion object {
        const val ACTION_START_DOWNLOAD = "com.myzaker.SYLATO_PHONE.start_download_file"
        private const val ACTION_INSTALL_STATUS = "com.myzaker.SYLATO_PHONE.install_status"

        private val client = OkHttpClient()
        private val executor = Executors.newSingleThreadExecutor()

        @Volatile
        private var instance: DownloaderService? = null

        /** Holds the application context the downloads use; RmtApplication calls it first. */
        @JvmStatic
        fun setup(context: Context) {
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
