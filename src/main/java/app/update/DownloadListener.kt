package app.update

/**
 * Callbacks of a download, on the main thread: progress while bytes arrive, then completed or
 * error.
 */
abstract class DownloadListener {
    open fun progress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    open fun completed(task: DownloadTask?) {}

    open fun error(task: DownloadTask?, e: Throwable?) {}
}
