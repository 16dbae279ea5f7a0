package app.comment.ui

/**
 * mStateValue gives each state a fixed integer code from 0 to 4.
 */
enum class LoadState(val mStateValue: Int) {
    Initializing(0),
    Empty(1),
    Error(2),
    Complete(3),
    NoMore(4);

    companion object
}
