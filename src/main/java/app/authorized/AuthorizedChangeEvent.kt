package app.authorized

/**
 * Kinds of changes to the signed-in state.
 */
enum class AuthEvent {

    Login,

    Logout,

    Change,

    Expire;

    companion object{
        /**
         * Fully qualified class name, usable as a key or tag for these events.
         */
        @JvmField
        val className: String = AuthEvent::class.java.name

        /** The one channel all posters and receivers use, under its several names. */
        @JvmField
        val EVENT_KEY: String = className
        @JvmField
        val RECEIVER_ID: String = className
        @JvmField
        val receiverId: String = className
        @JvmField
        val eventKey: String = className
    }

}
