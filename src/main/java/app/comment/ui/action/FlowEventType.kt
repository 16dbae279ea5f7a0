/*
 * Event kinds for the flow: an item click and the end of loading the next batch.
 */
package app.comment.ui.action

enum class FlowEventType {
    ItemClick,
    FinishLoadNext,
    ;
}
