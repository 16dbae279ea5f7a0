/*
 * Media kinds with integer codes from 0 to 2.
 */
package app.model

enum class MediaType(val value: Int) {
    VIDEO(0),
    IMAGE(1),
    LAST(2);

    companion object {

    }

}
