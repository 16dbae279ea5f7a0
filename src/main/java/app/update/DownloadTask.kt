package app.update

/**
 * One file download: where from, where to, and how far it got.
 */
class DownloadTask(val url: String, val path: String) {
    @Volatile
    var soFarBytes: Long = 0

    @Volatile
    var totalBytes: Long = -1
}
