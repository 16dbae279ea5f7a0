/*
 * Names the click events raised from the interest screen.
 */
package app.interest

enum class InterestClickEvent {
  INTEREST_JOINED_ITEM_VIEW_ALL_CLICK,
  MORE_CIRCLES,
  ClickItemForInContent
}
