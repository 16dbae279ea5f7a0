/*
 * Feed kinds, each mapped to the string value it carries.
 */
package app.model

enum class FeedType(val value: String) {
    ACT("feed"),
    FOLLOWS("follows"),
    FANS("fans");

    companion object;
}
