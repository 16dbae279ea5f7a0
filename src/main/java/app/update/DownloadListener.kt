package app.update

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * Callbacks of a download (FileDownloader's), on the main thread: progress while bytes arrive,
 * then completed or error; the others do nothing unless overridden.
 */
abstract class DownloadListener : FileDownloadListener() {
    /**
     * Empty defaults, so subclasses override only what they need; progress, completed and error
     * are public so the relay can forward them.
     */
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    public override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    public override fun completed(task: BaseDownloadTask?) {}

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    public override fun error(task: BaseDownloadTask?, e: Throwable?) {}

    override fun warn(task: BaseDownloadTask?) {}
}
