/*
 * Lists the two kinds of image interaction: a click and a long click.
 */
package app.imageevent

enum class ImageEventType {
    IMG_CLICK_EVENT,
    IMG_LONG_CLICK_EVENT;
}
