package app.authorized

/**
 * Kinds of changes to the signed-in state.
 */
enum class AuthorizedChangeEvent {

    Login,

    Logout,

    Change,

    Expire;

    companion object{
        /**
         * Fully qualified class name, usable as a key or tag for these events.
         */
        val className = AuthorizedChangeEvent::class.java.name
    }

}
