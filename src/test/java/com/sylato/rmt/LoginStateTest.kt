package com.sylato.rmt

import app.cache.UserInfoPrefsProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A stored user whose session the backend no longer knows is signed out at start. Its own class
 * (surefire forks a JVM a class): the app keeps the user's preferences in a process-wide object,
 * so it must meet one Application only, as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
class LoginStateTest : StandInStart() {

    @Test
    fun anExpiredSessionClearsTheStoredUser() {
        val backend = startBackend()
        RuntimeEnvironment.getApplication() // the app is created before the user is stored
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").putString("u_token_key", "old").commit()
        launch()
        // The check request is sent while launch() waits for the first started activity, so it is
        // asserted at once.
        assertTrue(backend.requests.any { it.startsWith("/api/check_login_stat") })
        // The user is cleared only once the answer arrives, so this waits for it.
        runUntil { UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null) == null }
    }
}
