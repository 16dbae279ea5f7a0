package app.comment.ui

/**
 * stateValue gives each state a fixed integer code from 0 to 4.
 */
enum class LoadState(val stateValue: Int) {
    Initializing(0),
    Empty(1),
    Error(2),
    Complete(3),
    NoMore(4);

    companion object
}
