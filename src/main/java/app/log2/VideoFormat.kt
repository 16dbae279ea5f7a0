/*
 * Video formats, each carrying its file extension; the empty companion allows extensions on
 * VideoFormat itself.
 */
package app.log2

enum class VideoFormat(val extension: String) {
    DASH("mpd"), HLS("m3u8"), MP4("mp4");

    companion object
}
