/*
 * Classifies an image's shape as landscape, portrait, square or unknown.
 */
package app.discussion.post

enum class ImageAspect {
    Landscape,
    Portrait,
    Square,
    Unknown,
}
