/*
 * Content categories, each with an int id stored in row bundles.
 */
package app.subscription.content

enum class SubscriptionContentType(val typeId:Int) {
    News(0),
    Discussions(1);

    companion object {

    }
}
