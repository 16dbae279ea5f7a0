/*
 * Holds the discussion list's next-page URL, which is null until it is set.
 */
package app.interest

data class InterestCommonData(
    var discussionNextUrl: String? = null,
)
