/*
 * Two states: an item is either waiting to be added or already added.
 */
package app.log2

enum class AddStatus {
    WaitAdd, Added;
}
