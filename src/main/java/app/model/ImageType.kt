/*
 * Image kinds with integer codes: 0 for normal images, 1 for long images.
 */
package app.model

enum class ImageType(val value: Int) {
    IMAGE(0), LONGIMAGE(1);

    companion object {

    }

}
