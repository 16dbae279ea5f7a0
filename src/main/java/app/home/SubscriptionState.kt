/*
 * Maps each subscription state to the integer code it is stored as.
 */
package app.home

enum class SubscriptionState constructor(val stateValue: Int) {
    UnsupportedSubscribe(-1),
    AwaitingSubscribe(0),
    BeSubscribed(1);

    companion object;
}
