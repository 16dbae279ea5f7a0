/*
 * Keeps a property reference to AuthEvent::name, private to this file.
 */
package app.authorized

private object EventNameAccessor {
    val instance = AuthEvent::name
}
