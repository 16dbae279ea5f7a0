/*
 * Names the events StatEventHandler.dispatchEvent handles; InvalidEvent falls to its empty branch.
 */
package app.report

enum class StatEvent {
    ClickOfReportMore,
    ClickOfNewsItem,
    ClickOfBannerItem,
    SelectedOfBannerItem,
    InvalidEvent
}
