/*
 * Page modes that LoginClickListener dispatches on; itemType is each mode's string form.
 */
package app.authorized

enum class LoginType(val itemType: String) {

    PHONE_LOGIN("phone_login"),

    BIND_PHONE("bind_phone");


    companion object
}
