/*
 * Ignores its arguments; invokeIfLoggedIn uses it as the default callback.
 */
package app.authorized

import app.cache.UserInfoStore

object NoOpUserInfoCallback : (UserInfoStore, String, String) -> Unit {
    override fun invoke(p1: UserInfoStore, p2: String, p3: String) {

    }
}
