/*
 * Click kinds; ClickItemEventListener posts ClickItemForInContent through the event bus.
 */
package app.subscription.content

enum class ClickEventType {
    /**
     * 点击内容
     */
    ClickItemForInContent,
    /**
     * 点击选择订阅
     */
    ClickItemForSelect,

    ClickLeftTabItem,

    ToggleEditModel,
}
